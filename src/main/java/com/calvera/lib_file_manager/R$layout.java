/*
 * Maps layout entry names to fixed int identifiers in ascending name order, so other code can pick
 * a layout by name.
 */
package com.calvera.lib_file_manager;

public final class R$layout {
    /**
     * The activity_ values have gaps: activity_fragment_sample2 is 2131427373 and
     * activity_java_sample is 2131427375, and activity_my_file_list jumps to 2131427379, so no
     * value can be derived by stepping from a neighbour.
     */
    public static final int activity_file_type = 2131427371;
    public static final int activity_fm = 2131427372;
    public static final int activity_fragment_sample2 = 2131427373;
    public static final int activity_java_sample = 2131427375;
    public static final int activity_my_file_list = 2131427379;
    public static final int activity_sun = 2131427391;
    public static final int activity_super = 2131427392;
    public static final int activity_zfile_list2 = 2131427394;
    public static final int activity_zfile_pic = 2131427395;
    public static final int activity_zfile_qw = 2131427396;
    public static final int activity_zfile_video_play = 2131427397;
    /**
     * The dialog_ entries run consecutively from 2131427432 to 2131427437.
     */
    public static final int dialog_super = 2131427432;
    public static final int dialog_zfile_audio_play = 2131427433;
    public static final int dialog_zfile_info = 2131427434;
    public static final int dialog_zfile_rename = 2131427435;
    public static final int dialog_zfile_select_folder = 2131427436;
    public static final int dialog_zfile_sort = 2131427437;
    public static final int fragment_blank = 2131427442;
    public static final int fragment_blank2 = 2131427443;
    /**
     * fragment_zfile_list (2131427456) and fragment_zfile_qw (2131427457) are adjacent but
     * distinct from activity_zfile_list2 and activity_zfile_qw, so a fragment_ name and an
     * activity_ name refer to different entries.
     */
    public static final int fragment_zfile_list = 2131427456;
    public static final int fragment_zfile_qw = 2131427457;
    public static final int item_dialog_super = 2131427465;
    public static final int item_zfile_list_empty = 2131427502;
    public static final int item_zfile_list_file = 2131427503;
    public static final int item_zfile_list_folder = 2131427504;
    public static final int item_zfile_path = 2131427505;
    /**
     * layout_diy_ and layout_result_txt run from 2131427533 to 2131427537, and the layout_zfile_
     * entries then resume at 2131427544.
     */
    public static final int layout_diy_do = 2131427533;
    public static final int layout_diy_empty = 2131427534;
    public static final int layout_diy_img_info = 2131427535;
    public static final int layout_diy_no_permission = 2131427536;
    public static final int layout_result_txt = 2131427537;
    public static final int layout_zfile_item = 2131427544;
    public static final int layout_zfile_list_do = 2131427545;
    public static final int layout_zfile_list_empty = 2131427546;
    public static final int layout_zfile_list_permission = 2131427547;
}
