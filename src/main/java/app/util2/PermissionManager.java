/*
 * Static entry point for permission checks and permission intents, forwarding to a single
 * implementation held in impl. A static initializer chooses that implementation once, when the
 * class loads, by testing conditions in order until one holds. The query methods forward to impl
 * or combine its answers.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

/**
 * 权限请求管理类
 */
public final class PermissionManager {
    /**
     * Every method reads this field at call time, so assigning another implementation changes all
     * later calls.
     */
    public static w2.a_2 impl;

    /**
     * 获取权限意图
     */
    public static Intent buildPermissionIntent(Context context, String permission) {
        return impl.d0(context, permission);
    }

    /**
     * 获取权限请求结果
     */
    public static int getPermissionResult(Context context, String permission) {
        return isPermissionGranted(context, permission) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
    }

    /**
     * 判断权限是否授予
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        return impl.i0(context, permission);
    }

    /**
     * 判断是否全部授予
     */
    public static boolean areAllPermissionsGranted(Context context, List<String> permissions) {
        // An empty list counts as not granted, so the result is false rather than a vacuous true.
        // Otherwise the loop stops at the first permission that is not granted.
        if (permissions.isEmpty()) return false;
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) return false;
        }
        return true;
    }

    static {
        // API level 34 is tested before any c_2 check, so it takes precedence; m_2 is used when no
        // condition holds.
        if (Build.VERSION.SDK_INT >= 34) {
            impl = new t_2();
        } else if (c_2.d()) {
            impl = new s_2();
        } else if (c_2.c()) {
            impl = new r_2();
        } else if (c_2.b()) {
            impl = new q_2();
        } else if (c_2.a()) {
            impl = new p_2();
        } else if (Build.VERSION.SDK_INT >= 28) {
            impl = new o_2();
        } else if (c_2.e()) {
            impl = new n_2();
        } else {
            impl = new m_2();
        }
    }
}
