/*
 * Maps color entry names to fixed int identifiers, listed in name order with values rising in that
 * same order, so other code can pick a color by naming a constant instead of writing its number.
 */
package com.calvera.lib_file_manager;

public final class R$color {
    /**
     * black (2131034153) and zfile_black (2131034949) are separate constants with different
     * values, as are green/zfile_green and red/zfile_red, so swapping a plain name for its zfile_
     * form changes which entry is referenced.
     */
    public static final int black = 2131034153;
    public static final int colorAccent = 2131034191;
    public static final int colorPrimary = 2131034194;
    public static final int colorPrimaryDark = 2131034195;
    public static final int green = 2131034283;
    public static final int red = 2131034868;
    /**
     * The zfile_ entries run without gaps from 2131034946 to 2131034958.
     */
    public static final int zfile_base_color = 2131034946;
    public static final int zfile_bbbbb9 = 2131034947;
    public static final int zfile_bgcolor = 2131034948;
    public static final int zfile_black = 2131034949;
    public static final int zfile_gray = 2131034950;
    public static final int zfile_green = 2131034951;
    public static final int zfile_item_color = 2131034952;
    public static final int zfile_line_color = 2131034953;
    public static final int zfile_no_permissions_color1 = 2131034954;
    public static final int zfile_no_permissions_color2 = 2131034955;
    public static final int zfile_red = 2131034956;
    public static final int zfile_ripple = 2131034957;
    public static final int zfile_white = 2131034958;
}
