/*
 * Maps the two menu names to consecutive, fixed int identifiers.
 */
package com.calvera.lib_file_manager;

public final class R$menu {
    public static final int zfile_list_menu = 2131558403;
    public static final int zfile_qw_menu = 2131558404;
}
