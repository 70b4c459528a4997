/*
 * View identifiers that layouts assign and code uses to find views. They cover the base activity
 * containers, the title bar parts, item-view children, and the tab and pager views.
 */
package com.calvera.lib_common_ui;

public final class R$id {
    public static final int base_content_container = 2131230846;
    public static final int base_titlebar = 2131230847;
    public static final int bottom = 2131230857;
    public static final int card_title_tv = 2131230923;
    /**
     * The four common_titlebar_ ids share their prefix with the layout_common_titlebar entry in
     * R$layout.
     */
    public static final int common_titlebar_back = 2131230954;
    public static final int common_titlebar_container = 2131230955;
    public static final int common_titlebar_right_container = 2131230956;
    public static final int common_titlebar_title = 2131230957;
    public static final int half = 2131231133;
    public static final int hint_text = 2131231137;
    /**
     * The hornized_ and vertical_ ids name child views whose roles match the HornizeItemView and
     * VerticalItem attribute groups: image, right image, title, text and tip.
     */
    public static final int hornized_image_id = 2131231143;
    public static final int hornized_right_image_id = 2131231144;
    public static final int hornized_tile_id = 2131231145;
    public static final int listview = 2131231308;
    public static final int none = 2131231466;
    public static final int one = 2131231478;
    public static final int rvMenu = 2131231569;
    public static final int tabLayout = 2131231737;
    public static final int top = 2131231799;
    public static final int triangle = 2131231812;
    public static final int tvMenu = 2131231894;
    public static final int underline = 2131232044;
    public static final int vertical_image_id = 2131232065;
    public static final int vertical_text_id = 2131232067;
    public static final int vertical_tip_id = 2131232068;
    public static final int viewPager = 2131232079;
}
