package permissionutil;

import java.util.List;

/** The outcome of a runtime permission request: the permissions granted, or those denied. */
public interface PermissionResultCallback {
    void onPermsDenied(List<String> denied);

    void onPermsGranted(List<String> granted);
}
