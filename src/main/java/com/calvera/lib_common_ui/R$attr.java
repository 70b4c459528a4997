/*
 * Declares one int identifier for each custom XML attribute. The same numbers reappear as elements
 * of the R$styleable arrays, where each view's array lists the identifiers of the attributes it
 * accepts. An identifier here, together with its position in a styleable array, locates a value in
 * a TypedArray. Every field is a constant initialised with a literal, so Java copies the value
 * into any class that reads it. A changed value therefore takes effect only in classes that are
 * recompiled.
 */
package com.calvera.lib_common_ui;

public final class R$attr {
    /**
     * centered appears in both the CirclePageIndicator and LinePageIndicator arrays, so one XML
     * attribute name serves both views.
     */
    public static final int centered = 2130903243;
    /**
     * The four civ_ identifiers, in this ascending order, make up the whole CircleImageView array
     * at indices 0 to 3.
     */
    public static final int civ_border_color = 2130903297;
    public static final int civ_border_overlay = 2130903298;
    public static final int civ_border_width = 2130903299;
    public static final int civ_circle_background_color = 2130903300;
    public static final int clipPadding = 2130903303;
    public static final int enabled = 2130903495;
    public static final int fadeDelay = 2130903545;
    public static final int fadeLength = 2130903547;
    public static final int fades = 2130903548;
    public static final int fillColor = 2130903556;
    public static final int fillDrawable = 2130903557;
    public static final int footerColor = 2130903608;
    public static final int footerIndicatorHeight = 2130903609;
    public static final int footerIndicatorStyle = 2130903610;
    public static final int footerIndicatorUnderlinePadding = 2130903611;
    public static final int footerLineHeight = 2130903612;
    public static final int footerPadding = 2130903613;
    public static final int gapWidth = 2130903630;
    /**
     * The grade attributes, together with enabled, fillDrawable, halfDrawable and normalDrawable,
     * form the ten entries of the SimpleRatingBar array.
     */
    public static final int grade = 2130903633;
    public static final int gradeCount = 2130903634;
    public static final int gradeHeight = 2130903635;
    public static final int gradeSpace = 2130903636;
    public static final int gradeStep = 2130903637;
    public static final int gradeWidth = 2130903638;
    /**
     * The h-prefixed identifiers fill indices 0 to 7 of the HornizeItemView array;
     * iconPaddingRight and the padding, rightIcon, rightText and tileText groups fill indices 8 to
     * 22.
     */
    public static final int hIcon = 2130903640;
    public static final int hIconHeight = 2130903641;
    public static final int hIconWidth = 2130903642;
    public static final int hTipPaddingLeft = 2130903643;
    public static final int hTipText = 2130903644;
    public static final int hTipTextColor = 2130903645;
    public static final int hTipTextSize = 2130903646;
    public static final int hTipVisiblity = 2130903647;
    public static final int halfDrawable = 2130903649;
    public static final int icon = 2130903674;
    public static final int iconHeight = 2130903677;
    public static final int iconPaddingRight = 2130903679;
    public static final int iconWidth = 2130903684;
    public static final int infoText = 2130903701;
    public static final int infoTextColor = 2130903702;
    public static final int infoTextMarginTop = 2130903703;
    public static final int infoTextSize = 2130903704;
    public static final int linePosition = 2130903865;
    public static final int lineWidth = 2130903869;
    public static final int normalDrawable = 2130904040;
    /**
     * These four padding identifiers belong to the HornizeItemView array only, at indices 9 to 12.
     */
    public static final int paddingBottom = 2130904054;
    public static final int paddingLeft = 2130904058;
    public static final int paddingRight = 2130904060;
    public static final int paddingTop = 2130904063;
    public static final int pageColor = 2130904066;
    public static final int radius = 2130904185;
    public static final int rightIcon = 2130904219;
    public static final int rightIconHeight = 2130904221;
    public static final int rightIconMarginLeft = 2130904222;
    public static final int rightIconWidth = 2130904225;
    public static final int rightText = 2130904227;
    public static final int rightTextColor = 2130904228;
    public static final int rightTextSize = 2130904229;
    /**
     * selectedColor is shared by the LinePageIndicator, TitlePageIndicator and
     * UnderlinePageIndicator arrays, so changing its value affects all three.
     */
    public static final int selectedBold = 2130904307;
    public static final int selectedColor = 2130904308;
    public static final int snap = 2130904352;
    /**
     * The six spread_ identifiers are the whole SpreadView array, in the order listed here.
     */
    public static final int spread_center_color = 2130904359;
    public static final int spread_delay_milliseconds = 2130904360;
    public static final int spread_distance = 2130904361;
    public static final int spread_max_radius = 2130904362;
    public static final int spread_radius = 2130904363;
    public static final int spread_spread_color = 2130904364;
    public static final int strokeColor = 2130904393;
    /**
     * strokeWidth is shared by the CirclePageIndicator and LinePageIndicator arrays.
     */
    public static final int strokeWidth = 2130904394;
    public static final int tileText = 2130904536;
    public static final int tileTextColor = 2130904537;
    public static final int tileTextSize = 2130904538;
    public static final int tipBg = 2130904542;
    public static final int tipPaddingRight = 2130904543;
    public static final int tipPaddingTop = 2130904544;
    public static final int tipText = 2130904545;
    public static final int tipTextColor = 2130904546;
    public static final int tipTextSize = 2130904547;
    public static final int titlePadding = 2130904568;
    public static final int topPadding = 2130904622;
    public static final int unselectedColor = 2130904666;
    /**
     * The six vpi style identifiers make up the ViewPagerIndicator array, at indices 0 to 5 in the
     * order shown.
     */
    public static final int vpiCirclePageIndicatorStyle = 2130904682;
    public static final int vpiIconPageIndicatorStyle = 2130904683;
    public static final int vpiLinePageIndicatorStyle = 2130904684;
    public static final int vpiTabPageIndicatorStyle = 2130904685;
    public static final int vpiTitlePageIndicatorStyle = 2130904686;
    public static final int vpiUnderlinePageIndicatorStyle = 2130904687;
}
