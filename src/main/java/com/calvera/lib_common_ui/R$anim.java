/*
 * Integer handles for the popup enter and exit animation resources.
 */
package com.calvera.lib_common_ui;

public final class R$anim {
    public static final int pop_enter = 2130772039;
    public static final int pop_exit = 2130772040;
}
