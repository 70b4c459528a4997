/*
 * Holds one int constant per attribute name, used as the lookup key for that attribute; many of
 * these values are also listed in R$styleable arrays, e.g. ios, leftSwipe and swipeEnable in that
 * order make up SwipeMenuLayout.
 */
package com.syravel.lib_syravel_base;

/**
 * These static final int fields have constant values, so Java copies each number into every class
 * that uses it, and a changed value only takes effect in code rebuilt against it.
 */
public final class R$attr {
    /**
     * 2130903711 is element 0 of R$styleable.SwipeMenuLayout, which matches SwipeMenuLayout_ios =
     * 0.
     */
    public static final int ios = 2130903711;
    public static final int isCustom = 2130903712;
    public static final int layoutType = 2130903760;
    public static final int leftLayoutBackground = 2130903849;
    public static final int leftSwipe = 2130903850;
    public static final int lineActiveColor = 2130903861;
    public static final int lineInActiveColor = 2130903864;
    public static final int lineWidth = 2130903869;
    /**
     * markActive through markStart are the consecutive values 2130903895 to 2130903900 and fill
     * positions 6 to 11 of R$styleable.TimeLineStepView in this same order.
     */
    public static final int markActive = 2130903895;
    public static final int markCurrent = 2130903896;
    public static final int markEnd = 2130903897;
    public static final int markInActive = 2130903898;
    public static final int markSize = 2130903899;
    public static final int markStart = 2130903900;
    public static final int progressEmptyStateBackgroundColor = 2130904138;
    public static final int progressErrorStateBackgroundColor = 2130904139;
    public static final int progressLoadingStateBackgroundColor = 2130904140;
    public static final int rightLayoutBackground = 2130904226;
    public static final int swipeEnable = 2130904410;
    /**
     * The wv_ values run consecutively from 2130904705 to 2130904736; R$styleable.WheelView takes
     * 25 of them and leaves out wv_endYear, wv_month, wv_selectedDay, wv_selectedMonth,
     * wv_selectedYear, wv_startYear and wv_year.
     */
    public static final int wv_autoFitTextSize = 2130904705;
    public static final int wv_curved = 2130904706;
    public static final int wv_curvedArcDirection = 2130904707;
    public static final int wv_curvedArcDirectionFactor = 2130904708;
    public static final int wv_curvedRefractRatio = 2130904709;
    public static final int wv_cyclic = 2130904710;
    public static final int wv_dividerColor = 2130904711;
    public static final int wv_dividerHeight = 2130904712;
    public static final int wv_dividerOffset = 2130904713;
    public static final int wv_dividerPaddingForWrap = 2130904714;
    public static final int wv_dividerType = 2130904715;
    public static final int wv_drawSelectedRect = 2130904716;
    public static final int wv_endYear = 2130904717;
    public static final int wv_integerFormat = 2130904718;
    public static final int wv_integerNeedFormat = 2130904719;
    public static final int wv_lineSpacing = 2130904720;
    public static final int wv_month = 2130904721;
    public static final int wv_normalItemTextColor = 2130904722;
    public static final int wv_refractRatio = 2130904723;
    public static final int wv_selectedDay = 2130904724;
    public static final int wv_selectedItemPosition = 2130904725;
    public static final int wv_selectedItemTextColor = 2130904726;
    public static final int wv_selectedMonth = 2130904727;
    public static final int wv_selectedRectColor = 2130904728;
    public static final int wv_selectedYear = 2130904729;
    public static final int wv_showDivider = 2130904730;
    public static final int wv_startYear = 2130904731;
    public static final int wv_textAlign = 2130904732;
    public static final int wv_textBoundaryMargin = 2130904733;
    public static final int wv_textSize = 2130904734;
    public static final int wv_visibleItems = 2130904735;
    public static final int wv_year = 2130904736;
}
