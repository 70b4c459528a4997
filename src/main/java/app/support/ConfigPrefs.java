/*
 * Caches one SharedPreferences handle in a static field; getPrefs creates it on first call, and
 * saveInt goes through getPrefs.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

/** Lazily opened, app-wide config preferences. */
public class ConfigPrefs {
    public static SharedPreferences prefs;

    public static synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            // Using the application context keeps the cached static handle from holding on to a
            // caller's Activity.
            prefs = context.getApplicationContext().getSharedPreferences("calvera_config", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void saveInt(String key, int value, Context context) {
        getPrefs(context).edit().putInt(key, value).apply();
    }
}
