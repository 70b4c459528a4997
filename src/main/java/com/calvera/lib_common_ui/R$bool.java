/*
 * Identifiers of boolean resources whose names pair them with the centered, snap, selectedBold and
 * fades attributes of the page indicators.
 */
package com.calvera.lib_common_ui;

public final class R$bool {
    public static final int default_circle_indicator_centered = 2130968578;
    public static final int default_circle_indicator_snap = 2130968579;
    public static final int default_line_indicator_centered = 2130968580;
    public static final int default_title_indicator_selected_bold = 2130968581;
    public static final int default_underline_indicator_fades = 2130968582;
}
