/*
 * Identifiers of integer resources named as defaults for the circle orientation, the title footer
 * style and line position, and the underline fade delay and length.
 */
package com.calvera.lib_common_ui;

public final class R$integer {
    public static final int default_circle_indicator_orientation = 2131296262;
    public static final int default_title_indicator_footer_indicator_style = 2131296263;
    public static final int default_title_indicator_line_position = 2131296264;
    public static final int default_underline_indicator_fade_delay = 2131296265;
    public static final int default_underline_indicator_fade_length = 2131296266;
}
