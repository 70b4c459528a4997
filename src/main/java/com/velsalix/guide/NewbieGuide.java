/*
 * Entry point that returns a new a_2 bound to an Activity, a platform Fragment or an AndroidX
 * Fragment. resetLabel stores 0 under the given label in the private "NewbieGuide" preferences
 * file.
 */
package com.velsalix.guide;

import aa.a_2;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

public class NewbieGuide {
    public static final int SUCCESS = 1;
    public static final int FAILED = -1;

    public static final String TAG = "NewbieGuide";

    public static a_2 with(Activity activity) {
        return new a_2(activity);
    }

    public static a_2 with(Fragment fragment) {
        return new a_2(fragment);
    }

    public static a_2 with(androidx.fragment.app.Fragment fragment) {
        return new a_2(fragment);
    }

    public static void resetLabel(Context context, String label) {
        // apply writes to disk asynchronously, but later reads in the same process already see 0.
        context.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit().putInt(label, 0).apply();
    }
}
