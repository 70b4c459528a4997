/*
 * Maps three dimension entry names to fixed, consecutive int identifiers that callers use by name.
 */
package com.calvera.lib_file_manager;

public final class R$dimen {
    public static final int zfile_default_divider_padding = 2131100419;
    public static final int zfile_diy_divider_height = 2131100420;
    public static final int zfile_md_bottom_margin = 2131100421;
}
