/*
 * Int constants, one per dimension name for margins, passed to resource lookups instead of the
 * names.
 */
package com.syravel.lib_syravel_base;

public final class R$dimen {
    public static final int horizontal_left_margin = 2131099831;
    public static final int horizontal_right_margin = 2131099832;
    public static final int time_line_bottom_margin = 2131100385;
    public static final int time_line_top_margin = 2131100386;
    public static final int vertical_bottom_margin = 2131100417;
    public static final int vertical_top_margin = 2131100418;
}
