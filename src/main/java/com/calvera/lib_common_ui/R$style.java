/*
 * Identifier of the PopupAnimation style, the only style declared here.
 */
package com.calvera.lib_common_ui;

public final class R$style {
    public static final int PopupAnimation = 2131886432;
}
