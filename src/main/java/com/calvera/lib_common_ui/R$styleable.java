/*
 * For each custom view, lists the attribute identifiers it reads from XML and gives named indices
 * into that list. A view passes one of the int arrays to obtainStyledAttributes, and the returned
 * TypedArray holds the value for array element i at index i. For example,
 * CircleImageView_civ_border_width (2) is the index of the value for 2130903299, which R$attr
 * names civ_border_width. Every array is in ascending numeric order, and the index constants
 * follow that order, not the alphabetical order of the listing. Editing an array without
 * renumbering its constants makes views read the wrong attribute.
 */
package com.calvera.lib_common_ui;

public final class R$styleable {
    /**
     * final fixes only the array reference, so the elements stay writable and every reader of the
     * field would see any write.
     */
    public static final int[] CircleImageView = new int[]{2130903297, 2130903298, 2130903299, 2130903300};
    public static final int CircleImageView_civ_border_color = 0;
    public static final int CircleImageView_civ_border_overlay = 1;
    public static final int CircleImageView_civ_border_width = 2;
    public static final int CircleImageView_civ_circle_background_color = 3;
    /**
     * The first two elements are not R$attr values; the index constants name them
     * android_orientation (0) and android_background (1), and their smaller numbers sort them
     * ahead of the library's attributes. Indices 2 to 8 match R$attr: centered, fillColor,
     * pageColor, radius, snap, strokeColor and strokeWidth.
     */
    public static final int[] CirclePageIndicator = new int[]{16842948, 16842964, 2130903243, 2130903556, 2130904066, 2130904185, 2130904352, 2130904393, 2130904394};
    /**
     * android_background is listed before android_orientation but has the higher index, 1, because
     * indices follow numeric order, not listing order.
     */
    public static final int CirclePageIndicator_android_background = 1;
    public static final int CirclePageIndicator_android_orientation = 0;
    public static final int CirclePageIndicator_centered = 2;
    public static final int CirclePageIndicator_fillColor = 3;
    public static final int CirclePageIndicator_pageColor = 4;
    public static final int CirclePageIndicator_radius = 5;
    public static final int CirclePageIndicator_snap = 6;
    public static final int CirclePageIndicator_strokeColor = 7;
    public static final int CirclePageIndicator_strokeWidth = 8;
    /**
     * HornizeItemView has 23 entries, all taken from R$attr: the h-prefixed icon and tip group,
     * then padding, the right icon and text, and the tile text.
     */
    public static final int[] HornizeItemView = new int[]{2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903679, 2130904054, 2130904058, 2130904060, 2130904063, 2130904219, 2130904221, 2130904222, 2130904225, 2130904227, 2130904228, 2130904229, 2130904536, 2130904537, 2130904538};
    public static final int HornizeItemView_hIcon = 0;
    public static final int HornizeItemView_hIconHeight = 1;
    public static final int HornizeItemView_hIconWidth = 2;
    public static final int HornizeItemView_hTipPaddingLeft = 3;
    public static final int HornizeItemView_hTipText = 4;
    public static final int HornizeItemView_hTipTextColor = 5;
    public static final int HornizeItemView_hTipTextSize = 6;
    public static final int HornizeItemView_hTipVisiblity = 7;
    /**
     * iconPaddingRight sits at index 8 because its identifier, 2130903679, falls between
     * 2130903647 (index 7) and 2130904054 (index 9).
     */
    public static final int HornizeItemView_iconPaddingRight = 8;
    public static final int HornizeItemView_paddingBottom = 9;
    public static final int HornizeItemView_paddingLeft = 10;
    public static final int HornizeItemView_paddingRight = 11;
    public static final int HornizeItemView_paddingTop = 12;
    public static final int HornizeItemView_rightIcon = 13;
    public static final int HornizeItemView_rightIconHeight = 14;
    public static final int HornizeItemView_rightIconMarginLeft = 15;
    public static final int HornizeItemView_rightIconWidth = 16;
    public static final int HornizeItemView_rightText = 17;
    public static final int HornizeItemView_rightTextColor = 18;
    public static final int HornizeItemView_rightTextSize = 19;
    public static final int HornizeItemView_tileText = 20;
    public static final int HornizeItemView_tileTextColor = 21;
    public static final int HornizeItemView_tileTextSize = 22;
    /**
     * 16842964 at index 0 also appears in three other arrays, and centered, selectedColor and
     * strokeWidth are shared with other indicators. A shared identifier can hold a different index
     * in each array: strokeWidth is 8 in CirclePageIndicator but 5 here.
     */
    public static final int[] LinePageIndicator = new int[]{16842964, 2130903243, 2130903630, 2130903869, 2130904308, 2130904394, 2130904666};
    public static final int LinePageIndicator_android_background = 0;
    public static final int LinePageIndicator_centered = 1;
    public static final int LinePageIndicator_gapWidth = 2;
    public static final int LinePageIndicator_lineWidth = 3;
    public static final int LinePageIndicator_selectedColor = 4;
    public static final int LinePageIndicator_strokeWidth = 5;
    public static final int LinePageIndicator_unselectedColor = 6;
    /**
     * enabled at index 0 is R$attr.enabled (2130903495), which differs from the 16842766 that
     * SwitchButton names android_enabled. Read it with SimpleRatingBar_enabled, not with the
     * SwitchButton constant.
     */
    public static final int[] SimpleRatingBar = new int[]{2130903495, 2130903557, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903649, 2130904040};
    public static final int SimpleRatingBar_enabled = 0;
    public static final int SimpleRatingBar_fillDrawable = 1;
    public static final int SimpleRatingBar_grade = 2;
    public static final int SimpleRatingBar_gradeCount = 3;
    public static final int SimpleRatingBar_gradeHeight = 4;
    public static final int SimpleRatingBar_gradeSpace = 5;
    public static final int SimpleRatingBar_gradeStep = 6;
    public static final int SimpleRatingBar_gradeWidth = 7;
    public static final int SimpleRatingBar_halfDrawable = 8;
    public static final int SimpleRatingBar_normalDrawable = 9;
    /**
     * The six indices run in the same order as the spread_ fields in R$attr, from 0 for the center
     * color to 5 for the spread color.
     */
    public static final int[] SpreadView = new int[]{2130904359, 2130904360, 2130904361, 2130904362, 2130904363, 2130904364};
    public static final int SpreadView_spread_center_color = 0;
    public static final int SpreadView_spread_delay_milliseconds = 1;
    public static final int SpreadView_spread_distance = 2;
    public static final int SpreadView_spread_max_radius = 3;
    public static final int SpreadView_spread_radius = 4;
    public static final int SpreadView_spread_spread_color = 5;
    /**
     * The 20 entries are 16842766 and 16843014 at indices 0 and 1, which the index constants name
     * android_enabled and android_checked, then the sb_ attributes at 2 to 19. android_checked (1)
     * and sb_checked (5) are separate entries, each with its own index.
     */
    public static final int[] SwitchButton = new int[]{16842766, 16843014, 2130904254, 2130904255, 2130904256, 2130904257, 2130904258, 2130904259, 2130904260, 2130904261, 2130904262, 2130904267, 2130904268, 2130904269, 2130904270, 2130904271, 2130904272, 2130904273, 2130904274, 2130904275};
    /**
     * android_checked is listed first but has index 1, because 16843014 is larger than the
     * 16842766 at index 0.
     */
    public static final int SwitchButton_android_checked = 1;
    public static final int SwitchButton_android_enabled = 0;
    public static final int SwitchButton_sb_background = 2;
    public static final int SwitchButton_sb_border_width = 3;
    public static final int SwitchButton_sb_button_color = 4;
    public static final int SwitchButton_sb_checked = 5;
    public static final int SwitchButton_sb_checked_color = 6;
    public static final int SwitchButton_sb_checkline_color = 7;
    public static final int SwitchButton_sb_checkline_width = 8;
    public static final int SwitchButton_sb_effect_duration = 9;
    public static final int SwitchButton_sb_enable_effect = 10;
    public static final int SwitchButton_sb_shadow_color = 11;
    public static final int SwitchButton_sb_shadow_effect = 12;
    public static final int SwitchButton_sb_shadow_offset = 13;
    public static final int SwitchButton_sb_shadow_radius = 14;
    public static final int SwitchButton_sb_show_indicator = 15;
    public static final int SwitchButton_sb_uncheck_color = 16;
    public static final int SwitchButton_sb_uncheckcircle_color = 17;
    public static final int SwitchButton_sb_uncheckcircle_radius = 18;
    public static final int SwitchButton_sb_uncheckcircle_width = 19;
    /**
     * The array starts with three values that the index constants name android_textSize (0),
     * android_textColor (1) and android_background (2). Twelve R$attr entries follow, from
     * clipPadding to topPadding. selectedColor is index 12 here but index 4 in both
     * LinePageIndicator and UnderlinePageIndicator.
     */
    public static final int[] TitlePageIndicator = new int[]{16842901, 16842904, 16842964, 2130903303, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903865, 2130904307, 2130904308, 2130904568, 2130904622};
    /**
     * The three android_ constants are listed alphabetically, which reverses their indices: 2, 1,
     * 0.
     */
    public static final int TitlePageIndicator_android_background = 2;
    public static final int TitlePageIndicator_android_textColor = 1;
    public static final int TitlePageIndicator_android_textSize = 0;
    public static final int TitlePageIndicator_clipPadding = 3;
    public static final int TitlePageIndicator_footerColor = 4;
    public static final int TitlePageIndicator_footerIndicatorHeight = 5;
    public static final int TitlePageIndicator_footerIndicatorStyle = 6;
    public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 7;
    public static final int TitlePageIndicator_footerLineHeight = 8;
    public static final int TitlePageIndicator_footerPadding = 9;
    public static final int TitlePageIndicator_linePosition = 10;
    public static final int TitlePageIndicator_selectedBold = 11;
    public static final int TitlePageIndicator_selectedColor = 12;
    public static final int TitlePageIndicator_titlePadding = 13;
    public static final int TitlePageIndicator_topPadding = 14;
    /**
     * android_background is at index 0, then fadeDelay, fadeLength and fades, then selectedColor
     * at 4.
     */
    public static final int[] UnderlinePageIndicator = new int[]{16842964, 2130903545, 2130903547, 2130903548, 2130904308};
    public static final int UnderlinePageIndicator_android_background = 0;
    public static final int UnderlinePageIndicator_fadeDelay = 1;
    public static final int UnderlinePageIndicator_fadeLength = 2;
    public static final int UnderlinePageIndicator_fades = 3;
    public static final int UnderlinePageIndicator_selectedColor = 4;
    /**
     * There are 13 R$attr entries: icon and icon size at 0 to 2, info text at 3 to 6 and the tip
     * group at 7 to 12. infoText (2130903701) sorts after iconWidth (2130903684), so it comes at
     * index 3.
     */
    public static final int[] VerticalItem = new int[]{2130903674, 2130903677, 2130903684, 2130903701, 2130903702, 2130903703, 2130903704, 2130904542, 2130904543, 2130904544, 2130904545, 2130904546, 2130904547};
    public static final int VerticalItem_icon = 0;
    public static final int VerticalItem_iconHeight = 1;
    public static final int VerticalItem_iconWidth = 2;
    public static final int VerticalItem_infoText = 3;
    public static final int VerticalItem_infoTextColor = 4;
    public static final int VerticalItem_infoTextMarginTop = 5;
    public static final int VerticalItem_infoTextSize = 6;
    public static final int VerticalItem_tipBg = 7;
    public static final int VerticalItem_tipPaddingRight = 8;
    public static final int VerticalItem_tipPaddingTop = 9;
    public static final int VerticalItem_tipText = 10;
    public static final int VerticalItem_tipTextColor = 11;
    public static final int VerticalItem_tipTextSize = 12;
    /**
     * Holds the six vpi style attributes of R$attr, at indices 0 to 5 in their declared order.
     */
    public static final int[] ViewPagerIndicator = new int[]{2130904682, 2130904683, 2130904684, 2130904685, 2130904686, 2130904687};
    public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
    public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
    public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
    public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3;
    public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 4;
    public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
}
