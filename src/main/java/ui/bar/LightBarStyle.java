/*
 * Supplies the light title bar look: black back arrow, light grey bar over a white content area,
 * grey title and darker grey subtitle, and a faint black overlay when an item is pressed or
 * focused.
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
 *    desc   : 白色标题栏样式
 */
public class LightBarStyle extends TitleBarStyle {

    @Override
    public Drawable getBackIcon(Context context) {
        return context.getResources().getDrawable(R.drawable.bar_arrows_left_black, context.getTheme());
    }

    @Override
    public Drawable getBackground(Context context) {
        // The bar is slightly grey so it stands apart from the white background returned by
        // getContentBackground.
        return new ColorDrawable(0xFFECECEC);
    }

    @Override
    public ColorStateList getTitleColor(Context context) {
        return ColorStateList.valueOf(0xFFA4A4A4);
    }

    @Override
    public Drawable getContentBackground(Context context) {
        return new ColorDrawable(0xFFFFFFFF);
    }

    @Override
    public ColorStateList getSubtitleColor(Context context) {
        return ColorStateList.valueOf(0xFF666666);
    }

    @Override
    public Drawable getRippleDrawable(Context context) {
        Drawable defDrawable = new ColorDrawable(0x00000000);
        // 0x0C alpha is 12 of 255, under 5 percent black, a faint shade on the light bar.
        Drawable focusedDrawable = new ColorDrawable(0x0C000000);
        Drawable pressedDrawable = new ColorDrawable(0x0C000000);
        StateListDrawable listDrawable = new StateDrawable();
        // Order matters: the first matching entry wins, so pressed precedes focused and the empty
        // state set, matching any state, closes the list as the fully transparent default.
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        listDrawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        listDrawable.addState(new int[]{}, defDrawable);
        return listDrawable;
    }

    @Override
    public ColorStateList getRippleColor(Context context) {
        // Opaque near-black tint for ripples.
        return ColorStateList.valueOf(0xFF222222);
    }

    @Override
    public Drawable getBorderlessRippleDrawable(Context context) {
        // Built anew rather than reusing getRippleDrawable's result, since one Drawable's state
        // changes would show in both places.
        Drawable defDrawable = new ColorDrawable(0x00000000);
        Drawable focusedDrawable = new ColorDrawable(0x0C000000);
        Drawable pressedDrawable = new ColorDrawable(0x0C000000);
        StateListDrawable listDrawable = new StateDrawable();
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        listDrawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        listDrawable.addState(new int[]{}, defDrawable);
        return listDrawable;
    }
}
