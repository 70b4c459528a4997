package app.util2;

import java.util.List;

/**
 * 权限请求结果回调
 */
public interface PermissionCallback {

    /**
     * 权限授予
     *
     * @param permissions     权限列表
     */
    default void onPermissionsGranted(List<String> permissions, boolean doNotAskAgainGranted) {}

    /**
     * 权限拒绝
     *
     * @param permissions      权限组
     */
    void onPermissionsDenied(List<String> permissions, boolean doNotAskAgainRequestFail);
}
