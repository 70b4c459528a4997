/*
 * Resolves a path string to an Activity class by reflection and starts it. build returns a
 * Postcard that gathers extras and flags; its navigation looks the class up through find and
 * builds the Intent. init must run first, because navigation without a caller's Context falls back
 * to the application context stored there. inject fills a screen's fields by loading a generated
 * class named after the screen.
 */
package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's router: opens the screen a path names (the paths of the screens' @Route). A screen
 * under com.syravel.kinbos.app.client.activity is found by the path's last part
 * ("/main/MainActivity"); a screen elsewhere is listed in ROUTES.
 */
public final class Router {
    private static final String TAG = "Router";
    private static final String SCREENS = "com.syravel.kinbos.app.client.activity.";
    /**
     * Only a path whose screen is not named by the path's last part needs an entry here; an entry
     * takes precedence over that naming rule.
     */
    private static final Map<String, String> ROUTES = new HashMap<>();
    private static final Router INSTANCE = new Router();
    private Context context;

    static {
        ROUTES.put("/web/WebViewActivity", SCREENS + "WebActivity");
        // The $ names a nested class, so this path opens the FullScreen class declared inside
        // WebActivity.
        ROUTES.put("/web/FullScreenWebViewActivity", SCREENS + "WebActivity$FullScreen");
    }

    public static Router getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        // The application context is kept instead of the caller's, so this singleton does not hold
        // on to a short-lived Activity.
        INSTANCE.context = context.getApplicationContext();
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Fills a screen's @Autowired fields from its intent, through its X$$ARouter$$Autowired class. */
    public void inject(Object target) {
        try {
            Class<?> syringe = Class.forName(target.getClass().getName() + "$$ARouter$$Autowired");
            ((com.alibaba.android.arouter.facade.template.ISyringe) syringe.getConstructor().newInstance()).inject(target);
        } catch (ReflectiveOperationException e) {
            // A screen without a generated injector keeps its fields as they are; only a warning
            // is logged.
            Log.w(TAG, "No injector for " + target.getClass().getName());
        }
    }

    /** The screen's class, or null when the path names none. */
    static Class<?> find(String path) {
        String name = ROUTES.get(path);
        // For "/main/MainActivity" this gives MainActivity in the SCREENS package; a path with no
        // slash uses the whole path, because lastIndexOf returns -1.
        if (name == null) name = SCREENS + path.substring(path.lastIndexOf('/') + 1);
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** A provider service of the given type; the app registers none. */
    public <T> T navigation(Class<? extends T> service) {
        return null;
    }

    public static final class Postcard {
        private final String path;
        private final Bundle extras = new Bundle();
        private int flags;

        Postcard(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public Bundle getExtras() {
            return extras;
        }

        public Postcard withString(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        public Postcard withBoolean(String key, boolean value) {
            extras.putBoolean(key, value);
            return this;
        }

        public Postcard withInt(String key, int value) {
            extras.putInt(key, value);
            return this;
        }

        public Postcard withLong(String key, long value) {
            extras.putLong(key, value);
            return this;
        }

        public Postcard withDouble(String key, double value) {
            extras.putDouble(key, value);
            return this;
        }

        public Postcard withSerializable(String key, Serializable value) {
            extras.putSerializable(key, value);
            return this;
        }

        public Postcard withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
            extras.putParcelableArrayList(key, value);
            return this;
        }

        public Postcard withFlags(int flags) {
            // A later call replaces the earlier flags instead of adding to them.
            this.flags = flags;
            return this;
        }

        public Object navigation() {
            return navigation(null);
        }

        public Object navigation(Context from) {
            // A request code of -1 means no result is asked for, so these overloads always start
            // the screen with a plain startActivity.
            return navigation(from, -1);
        }

        /** Opens the screen; with an Activity and a request code >= 0, for a result. */
        public Object navigation(Context from, int requestCode) {
            Class<?> screen = find(path);
            if (screen == null) {
                Log.w(TAG, "No screen for " + path);
                return null;
            }
            Context context = from != null ? from : INSTANCE.context;
            Intent intent = new Intent(context, screen).putExtras(extras).addFlags(flags);
            // Android requires NEW_TASK when an Activity is started from a context that is not an
            // Activity, such as the stored application context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (requestCode >= 0 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
            // The return value is null in every case, so it does not tell callers whether the
            // screen opened.
            return null;
        }
    }
}
