/*
 * Single int constant naming one raw resource for resource lookups.
 */
package com.syravel.lib_syravel_base;

public final class R$raw {
    public static final int button_choose = 2131755008;
}
