/*
 * Identifiers of dimension resources. Most are defaults named after the circle, line and title
 * indicator size attributes, plus one named dp_56.
 */
package com.calvera.lib_common_ui;

public final class R$dimen {
    /**
     * The radius and stroke width defaults pair with the radius and strokeWidth attributes of
     * CirclePageIndicator.
     */
    public static final int default_circle_indicator_radius = 2131099745;
    public static final int default_circle_indicator_stroke_width = 2131099746;
    public static final int default_line_indicator_gap_width = 2131099747;
    public static final int default_line_indicator_line_width = 2131099748;
    public static final int default_line_indicator_stroke_width = 2131099749;
    /**
     * The title-indicator dimensions match by name the clipPadding, footer, titlePadding and
     * topPadding entries and the android textSize entry of the TitlePageIndicator array.
     */
    public static final int default_title_indicator_clip_padding = 2131099750;
    public static final int default_title_indicator_footer_indicator_height = 2131099751;
    public static final int default_title_indicator_footer_indicator_underline_padding = 2131099752;
    public static final int default_title_indicator_footer_line_height = 2131099753;
    public static final int default_title_indicator_footer_padding = 2131099754;
    public static final int default_title_indicator_text_size = 2131099755;
    public static final int default_title_indicator_title_padding = 2131099756;
    public static final int default_title_indicator_top_padding = 2131099757;
    public static final int dp_56 = 2131099817;
}
