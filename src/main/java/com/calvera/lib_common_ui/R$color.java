/*
 * Identifiers of color resources. There is one named after a hex value, a set of defaults named
 * after the page-indicator color attributes, and a set of vpi__ holo colors for light and dark
 * themes.
 */
package com.calvera.lib_common_ui;

public final class R$color {
    public static final int color_F71816 = 2131034199;
    /**
     * The default fill, page and stroke colors match by name the fillColor, pageColor and
     * strokeColor entries of the CirclePageIndicator array.
     */
    public static final int default_circle_indicator_fill_color = 2131034203;
    public static final int default_circle_indicator_page_color = 2131034204;
    public static final int default_circle_indicator_stroke_color = 2131034205;
    public static final int default_line_indicator_selected_color = 2131034206;
    public static final int default_line_indicator_unselected_color = 2131034207;
    public static final int default_title_indicator_footer_color = 2131034208;
    public static final int default_title_indicator_selected_color = 2131034209;
    public static final int default_title_indicator_text_color = 2131034210;
    public static final int default_underline_indicator_selected_color = 2131034211;
    /**
     * The holo colors come in dark and light pairs with adjacent identifiers.
     */
    public static final int vpi__background_holo_dark = 2131034924;
    public static final int vpi__background_holo_light = 2131034925;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131034926;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131034927;
    public static final int vpi__bright_foreground_holo_dark = 2131034928;
    public static final int vpi__bright_foreground_holo_light = 2131034929;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131034930;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131034931;
}
