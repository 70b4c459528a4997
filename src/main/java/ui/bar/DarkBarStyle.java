/*
 * Supplies the dark title bar look: white back arrow, opaque black bar and content backgrounds,
 * white text at reduced alpha, and translucent white overlays when an item is pressed or focused.
 */
package ui.bar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.hjq.bar.R;

import drawable.StateDrawable;

/**
 *    desc   : 黑色标题栏样式
 */
public class DarkBarStyle extends TitleBarStyle {

    @Override
    public Drawable getBackIcon(Context context) {
        return context.getResources().getDrawable(R.drawable.bar_arrows_left_white, context.getTheme());
    }

    @Override
    public Drawable getBackground(Context context) {
        return new ColorDrawable(0xFF000000);
    }

    @Override
    public ColorStateList getTitleColor(Context context) {
        // Colors are ARGB; 0xCC alpha is 204 of 255, about 80 percent opaque white.
        return ColorStateList.valueOf(0xCCFFFFFF);
    }

    @Override
    public Drawable getContentBackground(Context context) {
        return new ColorDrawable(0xFF000000);
    }

    @Override
    public ColorStateList getSubtitleColor(Context context) {
        return ColorStateList.valueOf(0xCCFFFFFF);
    }

    @Override
    public Drawable getRippleDrawable(Context context) {
        Drawable defDrawable = new ColorDrawable(0x00000000);
        // 0x66 alpha is 102 of 255, about 40 percent white over the black bar.
        Drawable focusedDrawable = new ColorDrawable(0x66FFFFFF);
        Drawable pressedDrawable = new ColorDrawable(0x66FFFFFF);
        StateListDrawable listDrawable = new StateDrawable();
        // A StateListDrawable uses the first entry whose states all match, so pressed is checked
        // before focused and the empty set, which matches anything, must come last as the
        // fallback.
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        listDrawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        listDrawable.addState(new int[]{}, defDrawable);
        return listDrawable;
    }

    @Override
    public ColorStateList getRippleColor(Context context) {
        // Ripple tint at alpha 0xEE, 238 of 255, nearly opaque white.
        return ColorStateList.valueOf(0xEEFFFFFF);
    }

    @Override
    public Drawable getBorderlessRippleDrawable(Context context) {
        // Same state list as getRippleDrawable, built fresh so the two never share one drawable's
        // state.
        Drawable defDrawable = new ColorDrawable(0x00000000);
        Drawable focusedDrawable = new ColorDrawable(0x66FFFFFF);
        Drawable pressedDrawable = new ColorDrawable(0x66FFFFFF);
        StateListDrawable listDrawable = new StateDrawable();
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        listDrawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        listDrawable.addState(new int[]{}, defDrawable);
        return listDrawable;
    }
}
