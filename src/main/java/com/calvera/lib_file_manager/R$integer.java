/*
 * Maps the two zfile_zip_max_ names to fixed, consecutive int identifiers.
 */
package com.calvera.lib_file_manager;

public final class R$integer {
    public static final int zfile_zip_max_length = 2131296322;
    public static final int zfile_zip_max_size = 2131296323;
}
