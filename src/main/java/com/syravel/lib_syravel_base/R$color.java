/*
 * Holds one int constant per color name, passed to resource lookups in place of the name; the
 * values strictly rise in the order the names are listed.
 */
package com.syravel.lib_syravel_base;

public final class R$color {
    public static final int appThemeColor = 2131034144;
    public static final int app_color_f6 = 2131034146;
    public static final int app_color_white = 2131034147;
    public static final int c_main_black = 2131034174;
    public static final int c_main_gray = 2131034175;
    public static final int c_main_orange = 2131034176;
    public static final int c_main_text = 2131034177;
    public static final int mc = 2131034753;
    public static final int primary_green = 2131034860;
}
