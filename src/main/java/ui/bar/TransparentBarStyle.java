/*
 * Supplies the see-through title bar look: white back arrow, fully transparent bar and content
 * backgrounds, opaque white text, and a translucent black overlay when an item is pressed or
 * focused. RippleBarStyle extends it and falls back to these overlays.
 */
package ui.bar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.hjq.bar.R;

import drawable.StateDrawable;

/**
 *    desc   : 透明标题栏样式
 */
public class TransparentBarStyle extends TitleBarStyle {

    @Override
    public Drawable getBackIcon(Context context) {
        return context.getResources().getDrawable(R.drawable.bar_arrows_left_white, context.getTheme());
    }

    @Override
    public Drawable getBackground(Context context) {
        // Color.TRANSPARENT is 0x00000000, so whatever lies behind the bar shows through.
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public ColorStateList getTitleColor(Context context) {
        return ColorStateList.valueOf(0xFFFFFFFF);
    }

    @Override
    public Drawable getContentBackground(Context context) {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public ColorStateList getSubtitleColor(Context context) {
        return ColorStateList.valueOf(0xFFFFFFFF);
    }

    @Override
    public Drawable getRippleDrawable(Context context) {
        Drawable defDrawable = new ColorDrawable(0x00000000);
        // 0x22 alpha is 34 of 255, about 13 percent black.
        Drawable focusedDrawable = new ColorDrawable(0x22000000);
        Drawable pressedDrawable = new ColorDrawable(0x22000000);
        StateListDrawable listDrawable = new StateDrawable();
        // The first matching entry wins, so pressed goes before focused and the empty set, which
        // matches every state, goes last as the transparent default.
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        listDrawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        listDrawable.addState(new int[]{}, defDrawable);
        return listDrawable;
    }

    @Override
    public ColorStateList getRippleColor(Context context) {
        // Opaque white tint for ripples, matching the text color.
        return ColorStateList.valueOf(0xFFFFFFFF);
    }

    @Override
    public Drawable getBorderlessRippleDrawable(Context context) {
        // A separate list from getRippleDrawable, since a Drawable carries its own state and
        // should not be shared by two views.
        Drawable defDrawable = new ColorDrawable(0x00000000);
        Drawable focusedDrawable = new ColorDrawable(0x22000000);
        Drawable pressedDrawable = new ColorDrawable(0x22000000);
        StateListDrawable listDrawable = new StateDrawable();
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        listDrawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        listDrawable.addState(new int[]{}, defDrawable);
        return listDrawable;
    }
}
