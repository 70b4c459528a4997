/*
 * Identifiers of a dropdown item background and of the full, half and off rating-star drawables.
 */
package com.calvera.lib_common_ui;

public final class R$drawable {
    public static final int dropdown_item_bg = 2131165409;
    public static final int rating_star_fill_ic = 2131165635;
    public static final int rating_star_half_ic = 2131165636;
    public static final int rating_star_off_ic = 2131165637;
}
