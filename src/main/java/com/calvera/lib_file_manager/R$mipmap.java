/*
 * Maps ic_launcher and ic_launcher_round to consecutive, fixed int identifiers.
 */
package com.calvera.lib_file_manager;

public final class R$mipmap {
    public static final int ic_launcher = 2131624109;
    public static final int ic_launcher_round = 2131624110;
}
