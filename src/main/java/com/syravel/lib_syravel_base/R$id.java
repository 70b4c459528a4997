/*
 * Holds one int constant per id name; the values strictly rise down the list, so every name maps
 * to its own number.
 */
package com.syravel.lib_syravel_base;

/**
 * Every field is a compile-time constant, so code that references one holds its own copy of the
 * number and must be rebuilt after a value changes.
 */
public final class R$id {
    public static final int ad_root_content = 2131230809;
    public static final int all = 2131230817;
    public static final int anim_back_view = 2131230820;
    public static final int anim_container = 2131230821;
    public static final int cardCamera = 2131230919;
    public static final int cardCancel = 2131230920;
    public static final int cardPics = 2131230921;
    public static final int center = 2131230929;
    public static final int custom_frame_layout = 2131230978;
    /**
     * The four emptyState names are the consecutive values 2131231035 to 2131231038, followed
     * directly by emptyViewRelativeLayout and empty_textview.
     */
    public static final int emptyStateContentTextView = 2131231035;
    public static final int emptyStateImageView = 2131231036;
    public static final int emptyStateRelativeLayout = 2131231037;
    public static final int emptyStateTitleTextView = 2131231038;
    public static final int emptyViewRelativeLayout = 2131231039;
    public static final int empty_textview = 2131231040;
    /**
     * The errorState and errorView names run consecutively from 2131231047 to 2131231052.
     */
    public static final int errorStateButton = 2131231047;
    public static final int errorStateContentTextView = 2131231048;
    public static final int errorStateImageView = 2131231049;
    public static final int errorStateRelativeLayout = 2131231050;
    public static final int errorViewRelativeLayout = 2131231051;
    public static final int error_view = 2131231052;
    public static final int fill = 2131231069;
    public static final int fiv = 2131231083;
    public static final int fl_content_container = 2131231091;
    public static final int frame_layout = 2131231112;
    /**
     * img_dot, img_line_end and img_line_start are three adjacent numbers, 2131231170 to
     * 2131231172.
     */
    public static final int img_dot = 2131231170;
    public static final int img_line_end = 2131231171;
    public static final int img_line_start = 2131231172;
    public static final int indicator = 2131231198;
    public static final int iv_close = 2131231272;
    public static final int iv_del = 2131231273;
    public static final int iv_photo = 2131231276;
    public static final int left = 2131231295;
    public static final int ll_left = 2131231338;
    public static final int ll_line = 2131231339;
    public static final int ll_right = 2131231342;
    public static final int ll_root = 2131231343;
    public static final int loadingStateProgressBar = 2131231352;
    public static final int loadingStateRelativeLayout = 2131231353;
    public static final int loading_text = 2131231355;
    public static final int loading_view = 2131231356;
    public static final int recyclerView = 2131231527;
    public static final int right = 2131231537;
    public static final int simpleDraweeView = 2131231645;
    public static final int srlRefresh = 2131231677;
    public static final int tvCheckMsg = 2131231837;
    public static final int tvCountDown = 2131231848;
    public static final int tvNotShowOneWeek = 2131231906;
    public static final int tv_duration = 2131231987;
    /**
     * tv_left_time and tv_left_title are adjacent, as are tv_right_time and tv_right_title, ten
     * apart from the left pair.
     */
    public static final int tv_left_time = 2131231995;
    public static final int tv_left_title = 2131231996;
    public static final int tv_right_time = 2131232006;
    public static final int tv_right_title = 2131232007;
    public static final int viewPager = 2131232079;
    public static final int viewpager_instruction = 2131232092;
    public static final int wrap = 2131232101;
}
