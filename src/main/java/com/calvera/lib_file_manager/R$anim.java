/*
 * Maps the names zfile_in_bottom and zfile_out_bottom to fixed, consecutive int identifiers.
 */
package com.calvera.lib_file_manager;

public final class R$anim {
    public static final int zfile_in_bottom = 2130772049;
    public static final int zfile_out_bottom = 2130772050;
}
