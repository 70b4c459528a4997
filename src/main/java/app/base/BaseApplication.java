/*
 * Application subclass whose onCreate only calls the framework's own.
 */
package app.base;

import android.app.Application;

public class BaseApplication extends Application {
    private String deviceToken = "";

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
