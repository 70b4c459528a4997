/*
 * The default dispatch does nothing for a null callback. Otherwise it reports the denied list and
 * the result flag through onPermissionsDenied, whatever the outcome.
 */
package app.util2;

import android.app.Activity;

import java.util.List;

/**
 * 权限结果分发器
 *
 */
public interface PermissionDispatcher {

    default void dispatchResult(Activity activity, List<String> permissions, List<String> deniedPermissions, boolean result,
                                PermissionCallback callback) {
        if (callback == null) return;
        callback.onPermissionsDenied(deniedPermissions, result);
    }
}
