/*
 * Identifiers of image resources: a left arrow, a popup arrow, and four tab icons (contact, home,
 * more, speech), each in a select and an unselect form.
 */
package com.calvera.lib_common_ui;

public final class R$mipmap {
    public static final int arrow_left = 2131623957;
    public static final int ic_popup_arrow = 2131624112;
    public static final int tab_contact_select = 2131624347;
    public static final int tab_contact_unselect = 2131624348;
    public static final int tab_home_select = 2131624351;
    public static final int tab_home_unselect = 2131624354;
    public static final int tab_more_select = 2131624361;
    public static final int tab_more_unselect = 2131624362;
    public static final int tab_speech_select = 2131624373;
    public static final int tab_speech_unselect = 2131624374;
}
