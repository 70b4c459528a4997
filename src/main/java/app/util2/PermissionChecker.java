package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

/**
 * Where a user grants permissions that were refused for good.
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    /** The app's own settings page, where every runtime permission of the list can be turned on. */
    public static Intent getSettingsIntent(Context context, List<String> permissions) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
    }
}
