/*
 * Int constants, one per layout name, passed where a layout is looked up by number; the values
 * strictly rise down the list.
 */
package com.syravel.lib_syravel_base;

/**
 * As compile-time constants, these numbers are copied into any class that reads them.
 */
public final class R$layout {
    public static final int ad_dialog_content_layout = 2131427398;
    public static final int anim_dialog_layout = 2131427399;
    public static final int dialog_action_sheet = 2131427424;
    public static final int fragment_list_view = 2131427448;
    public static final int gv_filter_image = 2131427458;
    public static final int item_horizontal_progress = 2131427484;
    public static final int item_time_line = 2131427499;
    public static final int item_vertical_progress = 2131427500;
    public static final int progress_empty_custom_view = 2131427646;
    public static final int progress_empty_view = 2131427647;
    public static final int progress_error_view = 2131427648;
    public static final int progress_error_view_small = 2131427649;
    public static final int progress_loading_view = 2131427650;
    public static final int view_empty_tip = 2131427676;
    public static final int view_photo_show_layout = 2131427679;
    public static final int viewpager_item = 2131427680;
}
