/*
 * Chains intents by nesting each one in the previous one under the "sub_intent_key" extra, and
 * starts such chains with fallback. attachSubIntent appends to the deepest link, which it finds
 * with getLeafIntent. tryStartActivity starts the outer intent through a Starter and moves down
 * the chain on failure. The two Starter classes adapt a framework Fragment or an Activity.
 */
package app.util2;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;

/**
 * Intent 工具类
 */
public final class IntentUtils {

    /**
     * 获取子 Intent
     */
    public static Intent getSubIntent(Intent intent) {
        // The typed overload is used from Android 13 (API 33) on; both branches read the same
        // "sub_intent_key" extra.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? intent.getParcelableExtra("sub_intent_key", Intent.class) : intent.getParcelableExtra("sub_intent_key");
    }

    /**
     * 获取末级子 Intent
     */
    public static Intent getLeafIntent(Intent intent) {
        // Recurses until an intent has no sub-intent: for a chain A→B→C this returns C, and an
        // intent without the extra is returned itself.
        Intent subIntent = getSubIntent(intent);
        return subIntent != null ? getLeafIntent(subIntent) : intent;
    }

    /**
     * 追加子 Intent
     */
    public static Intent attachSubIntent(Intent intent, Intent subIntent) {
        // A null parent with a sub-intent yields the sub-intent, a null sub-intent returns the
        // parent unchanged, and both null return null.
        if (intent == null && subIntent != null) return subIntent;
        if (subIntent == null) return intent;
        Intent parentIntent = getSubIntent(intent);
        // Attaching D to A→B→C puts D on C, giving A→B→C→D; the outer intent A is what is
        // returned.
        Intent target = parentIntent != null ? getLeafIntent(parentIntent) : intent;
        target.putExtra("sub_intent_key", subIntent);
        return intent;
    }

    public static boolean tryStartActivity(IntentUtils.Starter starter, Intent intent, int requestCode) {
        try {
            starter.startForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Intent subIntent = getSubIntent(intent);
            return subIntent != null && tryStartActivity(starter, subIntent, requestCode);
        }
    }

    /**
     * Wraps a framework android.app.Fragment, not the androidx type, so the result is delivered to
     * that fragment.
     */
    public static class FragmentStarter implements Starter {
        public final Fragment fragment;

        public FragmentStarter(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void startForResult(Intent intent, int requestCode) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    public static class ActivityStarter implements Starter {
        public final Activity activity;

        public ActivityStarter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void startForResult(Intent intent, int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Lets tryStartActivity work the same way with a fragment or an activity as the host.
     */
    public interface Starter {
        void startForResult(Intent intent, int requestCode);
    }
}
