/*
 * Supplies two shared instances that create a new LoadingDialog for each LoadingManager request
 * and return null from apply for any input.
 */
package app.callback;

import app.loading.LoadingManager;
import app.loading.LoadingUI;
import androidx.arch.core.util.Function;
import app.dialog.LoadingDialog;

public final class AppConfigProvider implements Function, LoadingManager.LoadingUIProvider {
    public static final AppConfigProvider DEFAULT = new AppConfigProvider();
    public static final AppConfigProvider SECONDARY = new AppConfigProvider();

    @Override
    public final LoadingUI createLoadingUI() {
        return new LoadingDialog();
    }

    /**
     * Mutates the given builder and returns all of its text, so a builder already holding "a",
     * with value 5 and suffix "px", returns "a5px".
     */
    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    @Override
    public final Object apply(Object obj) {
        return null;
    }
}
