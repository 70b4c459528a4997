/*
 * Maps text entry names to fixed int identifiers that other code uses to look up text by name. The
 * values form one unbroken run of 56 constants, from 2131820875 to 2131820930, rising in name
 * order.
 */
package com.calvera.lib_file_manager;

public final class R$string {
    /**
     * The three zfile_11_ names sort ahead of the other zfile_ names, with the digit coming before
     * any letter, and take 2131820875 to 2131820877.
     */
    public static final int zfile_11_bad = 2131820875;
    public static final int zfile_11_content = 2131820876;
    public static final int zfile_11_title = 2131820877;
    public static final int zfile_can_not_open = 2131820878;
    public static final int zfile_cancel = 2131820879;
    public static final int zfile_copy = 2131820880;
    public static final int zfile_data_loading = 2131820881;
    public static final int zfile_do_btn_name = 2131820882;
    public static final int zfile_do_title = 2131820883;
    public static final int zfile_down = 2131820884;
    public static final int zfile_duplicate = 2131820885;
    /**
     * zfile_info_loadding and zfile_loading (2131820887 and 2131820899) are distinct constants, as
     * are zfile_info_time and zfile_info_time2, so a reference must use the exact name it needs.
     */
    public static final int zfile_info_duration = 2131820886;
    public static final int zfile_info_loadding = 2131820887;
    public static final int zfile_info_more = 2131820888;
    public static final int zfile_info_name = 2131820889;
    public static final int zfile_info_other = 2131820890;
    public static final int zfile_info_path = 2131820891;
    public static final int zfile_info_rename = 2131820892;
    public static final int zfile_info_size = 2131820893;
    public static final int zfile_info_time = 2131820894;
    public static final int zfile_info_time2 = 2131820895;
    public static final int zfile_info_title = 2131820896;
    public static final int zfile_info_type = 2131820897;
    public static final int zfile_info_wh = 2131820898;
    public static final int zfile_loading = 2131820899;
    public static final int zfile_menu_down = 2131820900;
    public static final int zfile_menu_order = 2131820901;
    public static final int zfile_menu_show = 2131820902;
    public static final int zfile_no_app_open_file = 2131820903;
    public static final int zfile_other = 2131820904;
    public static final int zfile_path = 2131820905;
    public static final int zfile_permission_bad = 2131820906;
    public static final int zfile_permission_bad2 = 2131820907;
    public static final int zfile_permission_bad3 = 2131820908;
    public static final int zfile_pic = 2131820909;
    public static final int zfile_qw_loading = 2131820910;
    public static final int zfile_rename_hint = 2131820911;
    public static final int zfile_root_path = 2131820912;
    public static final int zfile_saf_error = 2131820913;
    public static final int zfile_saf_error_content = 2131820914;
    public static final int zfile_saf_error_down = 2131820915;
    public static final int zfile_select = 2131820916;
    public static final int zfile_select_forder = 2131820917;
    /**
     * zfile_sort_by_name through zfile_sort_title run from 2131820918 to 2131820925, while
     * zfile_menu_order, at 2131820901, sits apart in the zfile_menu_ group.
     */
    public static final int zfile_sort_by_name = 2131820918;
    public static final int zfile_sort_by_size = 2131820919;
    public static final int zfile_sort_by_time = 2131820920;
    public static final int zfile_sort_default = 2131820921;
    public static final int zfile_sort_jx = 2131820922;
    public static final int zfile_sort_ss = 2131820923;
    public static final int zfile_sort_sx = 2131820924;
    public static final int zfile_sort_title = 2131820925;
    public static final int zfile_title = 2131820926;
    public static final int zfile_txt = 2131820927;
    public static final int zfile_video = 2131820928;
    /**
     * zifle_menu_hidden and zifle_rename_title sort after every zfile_ name as spelled, so they
     * take the last two values, 2131820929 and 2131820930.
     */
    public static final int zifle_menu_hidden = 2131820929;
    public static final int zifle_rename_title = 2131820930;
}
