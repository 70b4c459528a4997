/*
 * Int constants, one per mipmap name, passed to resource lookups in place of the name; the values
 * strictly rise down the list.
 */
package com.syravel.lib_syravel_base;

public final class R$mipmap {
    public static final int bar_icon_back_black = 2131623972;
    public static final int bar_icon_back_white = 2131623973;
    public static final int empty_view_tip = 2131624058;
    public static final int gray_round_coner_button = 2131624073;
    public static final int green_round_coner_button = 2131624074;
    public static final int ic_cancel_popup = 2131624106;
    /**
     * ic_check and ic_uncheck are separate entries six apart, so one cannot be derived from the
     * other.
     */
    public static final int ic_check = 2131624107;
    public static final int ic_uncheck = 2131624113;
    public static final int ico_del = 2131624134;
    public static final int ico_photo = 2131624158;
    public static final int pl_tmp = 2131624281;
    public static final int wodeweizhi = 2131624408;
}
