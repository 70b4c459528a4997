/*
 * Maps identifier names to fixed int constants that other code uses to refer to a specific element
 * by name. Because every field is static final with a constant initializer, a reference to one is
 * a constant expression: the number is copied into the using class when that class is built, so an
 * edit here reaches only classes rebuilt with it. Values rise with the alphabetical order of the
 * names, in runs broken by gaps.
 */
package com.calvera.lib_file_manager;

public final class R$id {
    /**
     * checkbox holds the lowest value here, 2131230940, and stands alone; the next,
     * dialog_zfile_audio_bar, is 2131231001.
     */
    public static final int checkbox = 2131230940;
    /**
     * The five dialog_zfile_audio_ constants are consecutive from 2131231001 to 2131231005, and
     * dii_btn and dii_pic continue that run at 2131231006 and 2131231007.
     */
    public static final int dialog_zfile_audio_bar = 2131231001;
    public static final int dialog_zfile_audio_countTime = 2131231002;
    public static final int dialog_zfile_audio_name = 2131231003;
    public static final int dialog_zfile_audio_nowTime = 2131231004;
    public static final int dialog_zfile_audio_play = 2131231005;
    public static final int dii_btn = 2131231006;
    public static final int dii_pic = 2131231007;
    /**
     * fb2Layout, fs2, fs2_vp and imgvPic sit apart from their neighbours: 2131231068, then
     * 2131231115 and 2131231116, then 2131231186.
     */
    public static final int fb2Layout = 2131231068;
    public static final int fs2 = 2131231115;
    public static final int fs2_vp = 2131231116;
    public static final int imgvPic = 2131231186;
    /**
     * The item_super_ values stop at 2131231208 and item_zfile_file_box_pic starts at 2131231210,
     * so 2131231209 belongs to neither; take each ID by its name rather than computing it from a
     * neighbour.
     */
    public static final int item_super_dateTxt = 2131231206;
    public static final int item_super_nameTxt = 2131231207;
    public static final int item_super_sizeTxt = 2131231208;
    /**
     * From item_zfile_file_box_pic through item_zfile_path_title the values are consecutive,
     * 2131231210 to 2131231227, in the same order as the names.
     */
    public static final int item_zfile_file_box_pic = 2131231210;
    public static final int item_zfile_list_file_box1 = 2131231211;
    public static final int item_zfile_list_file_box2 = 2131231212;
    public static final int item_zfile_list_file_boxLayout = 2131231213;
    public static final int item_zfile_list_file_dateTxt = 2131231214;
    public static final int item_zfile_list_file_line = 2131231215;
    public static final int item_zfile_list_file_nameTxt = 2131231216;
    public static final int item_zfile_list_file_pic = 2131231217;
    public static final int item_zfile_list_file_sizeTxt = 2131231218;
    public static final int item_zfile_list_folderCountTxt = 2131231219;
    public static final int item_zfile_list_folderDateTxt = 2131231220;
    public static final int item_zfile_list_folderHintPic = 2131231221;
    public static final int item_zfile_list_folderHintTxt = 2131231222;
    public static final int item_zfile_list_folderLengthTxt = 2131231223;
    public static final int item_zfile_list_folderNameTxt = 2131231224;
    public static final int item_zfile_list_folderPic = 2131231225;
    public static final int item_zfile_list_folder_line = 2131231226;
    public static final int item_zfile_path_title = 2131231227;
    /**
     * java_startBtn (2131231280) is isolated between the item_ and main groups.
     */
    public static final int java_startBtn = 2131231280;
    /**
     * The main run has gaps: mainRg is 2131231366 and main_defaultRadio is 2131231368, and
     * main_diyRadio at 2131231369 is followed by main_rb_af at 2131231371.
     */
    public static final int mainDefaultMangerBtn = 2131231360;
    public static final int mainFileMangerBtn = 2131231361;
    public static final int mainFragmentBtn2 = 2131231362;
    public static final int mainGroup = 2131231363;
    public static final int mainInclude = 2131231364;
    public static final int mainResultTxt = 2131231365;
    public static final int mainRg = 2131231366;
    public static final int main_defaultRadio = 2131231368;
    public static final int main_diyRadio = 2131231369;
    public static final int main_rb_af = 2131231371;
    public static final int main_rb_ff = 2131231372;
    public static final int main_rb_vpf = 2131231373;
    /**
     * The five menu_zfile_ constants are consecutive from 2131231405 to 2131231409 in name order,
     * so menu_zfile_px (2131231407) lies between menu_zfile_hidden and menu_zfile_qw_down.
     */
    public static final int menu_zfile_down = 2131231405;
    public static final int menu_zfile_hidden = 2131231406;
    public static final int menu_zfile_px = 2131231407;
    public static final int menu_zfile_qw_down = 2131231408;
    public static final int menu_zfile_show = 2131231409;
    /**
     * The sun_ and super_ entries form one unbroken run from 2131231695 to 2131231722: sun_xytxt
     * at 2131231704 is followed directly by super_apkTxt at 2131231705.
     */
    public static final int sun_back = 2131231695;
    public static final int sun_loginBtn2 = 2131231696;
    public static final int sun_other = 2131231697;
    public static final int sun_phoneBg1 = 2131231698;
    public static final int sun_phoneEdit1 = 2131231699;
    public static final int sun_pwdtxt = 2131231700;
    public static final int sun_titleLayout = 2131231701;
    public static final int sun_txt1 = 2131231702;
    public static final int sun_videoPlayer = 2131231703;
    public static final int sun_xytxt = 2131231704;
    public static final int super_apkTxt = 2131231705;
    public static final int super_audioTxt = 2131231706;
    public static final int super_cacelPic = 2131231707;
    public static final int super_defaultRadio = 2131231708;
    public static final int super_diyRadio = 2131231709;
    public static final int super_downPic = 2131231710;
    public static final int super_fileTxt = 2131231711;
    public static final int super_group = 2131231712;
    public static final int super_innerTxt = 2131231713;
    public static final int super_javaTxt = 2131231714;
    public static final int super_otherTxt = 2131231715;
    public static final int super_picTxt = 2131231716;
    public static final int super_qqTxt = 2131231717;
    public static final int super_recyclerView = 2131231718;
    public static final int super_resultTxt = 2131231719;
    public static final int super_videoTxt = 2131231720;
    public static final int super_wechatTxt = 2131231721;
    public static final int super_wpsTxt = 2131231722;
    /**
     * tvClose (2131231840) and the three video constants stand apart; video_img is 2131232072 and
     * video_player is 2131232075, with two numbers skipped between them.
     */
    public static final int tvClose = 2131231840;
    public static final int videoPlayer_button = 2131232071;
    public static final int video_img = 2131232072;
    public static final int video_player = 2131232075;
    /**
     * From zfile_2rootLayout at 2131232111 to zfile_sort_by_size at 2131232176 the values are
     * unbroken: 66 constants in name order.
     */
    public static final int zfile_2rootLayout = 2131232111;
    /**
     * The zfile_dialog_info_ constants run from 2131232112 to 2131232125, and a Layout-suffixed
     * name sits next to its plain form, e.g. zfile_dialog_info_fileDuration at 2131232115 and
     * zfile_dialog_info_fileDurationLayout at 2131232116.
     */
    public static final int zfile_dialog_info_copy = 2131232112;
    public static final int zfile_dialog_info_down = 2131232113;
    public static final int zfile_dialog_info_fileDate = 2131232114;
    public static final int zfile_dialog_info_fileDuration = 2131232115;
    public static final int zfile_dialog_info_fileDurationLayout = 2131232116;
    public static final int zfile_dialog_info_fileFBL = 2131232117;
    public static final int zfile_dialog_info_fileFBLLayout = 2131232118;
    public static final int zfile_dialog_info_fileName = 2131232119;
    public static final int zfile_dialog_info_fileOther = 2131232120;
    public static final int zfile_dialog_info_filePath = 2131232121;
    public static final int zfile_dialog_info_fileSize = 2131232122;
    public static final int zfile_dialog_info_fileType = 2131232123;
    public static final int zfile_dialog_info_moreBox = 2131232124;
    public static final int zfile_dialog_info_moreLayout = 2131232125;
    public static final int zfile_dialog_renameEdit = 2131232126;
    public static final int zfile_dialog_rename_cancel = 2131232127;
    public static final int zfile_dialog_rename_down = 2131232128;
    public static final int zfile_dialog_sort_cancel = 2131232129;
    public static final int zfile_dialog_sort_down = 2131232130;
    public static final int zfile_do_btn = 2131232131;
    /**
     * The numbered families follow name order, not the number suffix: zfile_item_layout1 to
     * layout4 are 2131232132 to 2131232135, and line1 to line4 follow at 2131232136 to 2131232139.
     * As a result, layoutN and lineN are four apart and titleTxtN is eight above layoutN.
     */
    public static final int zfile_item_layout1 = 2131232132;
    public static final int zfile_item_layout2 = 2131232133;
    public static final int zfile_item_layout3 = 2131232134;
    public static final int zfile_item_layout4 = 2131232135;
    public static final int zfile_item_line1 = 2131232136;
    public static final int zfile_item_line2 = 2131232137;
    public static final int zfile_item_line3 = 2131232138;
    public static final int zfile_item_line4 = 2131232139;
    public static final int zfile_item_titleTxt1 = 2131232140;
    public static final int zfile_item_titleTxt2 = 2131232141;
    public static final int zfile_item_titleTxt3 = 2131232142;
    public static final int zfile_item_titleTxt4 = 2131232143;
    /**
     * zfile_list_ and zfile_qw_ each carry their own centerTitle, emptyStub and toolBar constants
     * with different values, e.g. zfile_list_toolBar is 2131232152 and zfile_qw_toolBar is
     * 2131232162, so one cannot stand in for the other.
     */
    public static final int zfile_list_centerTitle = 2131232144;
    public static final int zfile_list_doStub = 2131232145;
    public static final int zfile_list_emptyPic = 2131232146;
    public static final int zfile_list_emptyStub = 2131232147;
    public static final int zfile_list_listRecyclerView = 2131232148;
    public static final int zfile_list_noPermissionStub = 2131232149;
    public static final int zfile_list_pathRecyclerView = 2131232150;
    public static final int zfile_list_refreshLayout = 2131232151;
    public static final int zfile_list_toolBar = 2131232152;
    public static final int zfile_permission_againBtn = 2131232153;
    public static final int zfile_pic_rootLayout = 2131232154;
    public static final int zfile_pic_show = 2131232155;
    public static final int zfile_qw_bar = 2131232156;
    public static final int zfile_qw_centerTitle = 2131232157;
    public static final int zfile_qw_emptyStub = 2131232158;
    public static final int zfile_qw_itemView = 2131232159;
    public static final int zfile_qw_permissionStub = 2131232160;
    public static final int zfile_qw_recyclerView = 2131232161;
    public static final int zfile_qw_toolBar = 2131232162;
    public static final int zfile_qw_viewPager = 2131232163;
    public static final int zfile_select_folder_closePic = 2131232164;
    public static final int zfile_select_folder_downPic = 2131232165;
    public static final int zfile_select_folder_recyclerView = 2131232166;
    public static final int zfile_select_folder_title = 2131232167;
    /**
     * zfile_sequenceGroup (2131232168) and zfile_sortGroup (2131232172) are separate IDs, and
     * zfile_sort_by_date, default, name and size follow the latter at 2131232173 to 2131232176.
     */
    public static final int zfile_sequenceGroup = 2131232168;
    public static final int zfile_sequenceLayout = 2131232169;
    public static final int zfile_sequence_asc = 2131232170;
    public static final int zfile_sequence_desc = 2131232171;
    public static final int zfile_sortGroup = 2131232172;
    public static final int zfile_sort_by_date = 2131232173;
    public static final int zfile_sort_by_default = 2131232174;
    public static final int zfile_sort_by_name = 2131232175;
    public static final int zfile_sort_by_size = 2131232176;
}
