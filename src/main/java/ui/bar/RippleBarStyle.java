/*
 * Transparent title bar style whose touch feedback comes from the theme's borderless selectable
 * background when the theme defines one, falling back to the parent's state-list drawables
 * otherwise.
 */
package ui.bar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 *    desc   : 覆盖默认的波纹效果
 */
public class RippleBarStyle extends TransparentBarStyle {

    @Override
    public Drawable getRippleDrawable(Context context) {
        Drawable drawable = resolveBorderlessRipple(context);
        if (drawable != null) {
            return drawable;
        }
        return super.getRippleDrawable(context);
    }

    @Override
    public Drawable getBorderlessRippleDrawable(Context context) {
        Drawable drawable = resolveBorderlessRipple(context);
        if (drawable != null) {
            return drawable;
        }
        return super.getBorderlessRippleDrawable(context);
    }


    public Drawable resolveBorderlessRipple(Context context) {
        TypedValue outValue = new TypedValue();
        // With resolveRefs true, references are followed so resourceId points at the final
        // drawable; a false result means the theme lacks the attribute.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)) {
            return context.getResources().getDrawable(outValue.resourceId, context.getTheme());
        }
        return null;
    }
}
