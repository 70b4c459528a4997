/*
 * Int constants, one per string name, for resource lookups; the four perms_tip values and the four
 * progressActivity values each run consecutively.
 */
package com.syravel.lib_syravel_base;

public final class R$string {
    public static final int perms_tip_camera = 2131820768;
    public static final int perms_tip_location = 2131820769;
    public static final int perms_tip_read_write = 2131820770;
    public static final int perms_tip_scan = 2131820771;
    public static final int progressActivityEmptyContentPlaceholder = 2131820833;
    public static final int progressActivityEmptyTitlePlaceholder = 2131820834;
    public static final int progressActivityErrorButton = 2131820835;
    public static final int progressActivityErrorContentPlaceholder = 2131820836;
}
