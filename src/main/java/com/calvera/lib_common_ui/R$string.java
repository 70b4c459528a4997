/*
 * Identifier of the app_name string resource, the only string declared here.
 */
package com.calvera.lib_common_ui;

public final class R$string {
    public static final int app_name = 2131820573;
}
