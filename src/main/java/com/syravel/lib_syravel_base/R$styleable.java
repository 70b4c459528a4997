/*
 * Groups attribute values into one int array per view type and gives each attribute an index
 * constant naming its position in that array, so entry N of values read through an array lines up
 * with the constant equal to N. The arrays are filled once by the static block when the class is
 * first initialized, and their elements are the same numbers declared in R$attr.
 */
package com.syravel.lib_syravel_base;

public final class R$styleable {
    /**
     * SwipeMenuLayout holds ios, leftSwipe and swipeEnable, so SwipeMenuLayout_swipeEnable = 2
     * picks 2130904410, the value of R$attr.swipeEnable.
     */
    public static final int[] SwipeMenuLayout;
    public static final int SwipeMenuLayout_ios = 0;
    public static final int SwipeMenuLayout_leftSwipe = 1;
    public static final int SwipeMenuLayout_swipeEnable = 2;
    /**
     * Indexes 0 to 12 follow the array order; e.g. TimeLineStepView_lineWidth = 5 selects
     * 2130903869, which is R$attr.lineWidth.
     */
    public static final int[] TimeLineStepView;
    public static final int TimeLineStepView_isCustom = 0;
    public static final int TimeLineStepView_layoutType = 1;
    public static final int TimeLineStepView_leftLayoutBackground = 2;
    public static final int TimeLineStepView_lineActiveColor = 3;
    public static final int TimeLineStepView_lineInActiveColor = 4;
    public static final int TimeLineStepView_lineWidth = 5;
    public static final int TimeLineStepView_markActive = 6;
    public static final int TimeLineStepView_markCurrent = 7;
    public static final int TimeLineStepView_markEnd = 8;
    public static final int TimeLineStepView_markInActive = 9;
    public static final int TimeLineStepView_markSize = 10;
    public static final int TimeLineStepView_markStart = 11;
    public static final int TimeLineStepView_rightLayoutBackground = 12;
    /**
     * The 25 indexes 0 to 24 skip the year, month and day attributes, so
     * WheelView_wv_integerFormat is 12 rather than 13, matching 2130904718 at position 12.
     */
    public static final int[] WheelView;
    public static final int WheelView_wv_autoFitTextSize = 0;
    public static final int WheelView_wv_curved = 1;
    public static final int WheelView_wv_curvedArcDirection = 2;
    public static final int WheelView_wv_curvedArcDirectionFactor = 3;
    public static final int WheelView_wv_curvedRefractRatio = 4;
    public static final int WheelView_wv_cyclic = 5;
    public static final int WheelView_wv_dividerColor = 6;
    public static final int WheelView_wv_dividerHeight = 7;
    public static final int WheelView_wv_dividerOffset = 8;
    public static final int WheelView_wv_dividerPaddingForWrap = 9;
    public static final int WheelView_wv_dividerType = 10;
    public static final int WheelView_wv_drawSelectedRect = 11;
    public static final int WheelView_wv_integerFormat = 12;
    public static final int WheelView_wv_integerNeedFormat = 13;
    public static final int WheelView_wv_lineSpacing = 14;
    public static final int WheelView_wv_normalItemTextColor = 15;
    public static final int WheelView_wv_refractRatio = 16;
    public static final int WheelView_wv_selectedItemPosition = 17;
    public static final int WheelView_wv_selectedItemTextColor = 18;
    public static final int WheelView_wv_selectedRectColor = 19;
    public static final int WheelView_wv_showDivider = 20;
    public static final int WheelView_wv_textAlign = 21;
    public static final int WheelView_wv_textBoundaryMargin = 22;
    public static final int WheelView_wv_textSize = 23;
    public static final int WheelView_wv_visibleItems = 24;
    /**
     * DayWheelView_wv_year and YearWheelView_wv_startYear are both 2 because each index counts
     * within its own group, not across the class.
     */
    public static final int DayWheelView_wv_month = 0;
    public static final int DayWheelView_wv_selectedDay = 1;
    public static final int DayWheelView_wv_year = 2;
    public static final int MonthWheelView_wv_selectedMonth = 0;
    public static final int ProgressLayout_progressEmptyStateBackgroundColor = 0;
    public static final int ProgressLayout_progressErrorStateBackgroundColor = 1;
    public static final int ProgressLayout_progressLoadingStateBackgroundColor = 2;
    public static final int YearWheelView_wv_endYear = 0;
    public static final int YearWheelView_wv_selectedYear = 1;
    public static final int YearWheelView_wv_startYear = 2;

    static {
        SwipeMenuLayout = new int[]{2130903711, 2130903850, 2130904410};
        // Thirteen entries in ascending value order, position k matching the TimeLineStepView_
        // constant equal to k.
        TimeLineStepView = new int[]{2130903712, 2130903760, 2130903849, 2130903861, 2130903864, 2130903869, 2130903895, 2130903896, 2130903897, 2130903898, 2130903899, 2130903900, 2130904226};
        WheelView = new int[]{2130904705, 2130904706, 2130904707, 2130904708, 2130904709, 2130904710, 2130904711, 2130904712, 2130904713, 2130904714, 2130904715, 2130904716, 2130904718, 2130904719, 2130904720, 2130904722, 2130904723, 2130904725, 2130904726, 2130904728, 2130904730, 2130904732, 2130904733, 2130904734, 2130904735};
    }
}
