/*
 * Identifiers of layout resources for the base and bottom-tab activities, a dropdown list, a
 * simple card fragment, arrow-menu items, the common title bar and the arrow popup.
 */
package com.calvera.lib_common_ui;

public final class R$layout {
    public static final int activity_base = 2131427360;
    public static final int activity_bottom_tab = 2131427363;
    public static final int activity_bottom_vp1_tab = 2131427364;
    public static final int dropdown_list = 2131427438;
    public static final int fr_simple_card = 2131427441;
    public static final int item_arrow_menu = 2131427462;
    public static final int layout_common_titlebar = 2131427506;
    public static final int popup_arrow = 2131427645;
}
