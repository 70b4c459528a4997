/*
 * Records the most recently resumed activity as topActivity and clears it when that activity is
 * destroyed. This works only once the single instance is registered with the Application. All
 * other callbacks do nothing.
 */
package app.toast

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Keeps the activity in front. */
class ActivityLifecycleTracker private constructor() : Application.ActivityLifecycleCallbacks {
    var topActivity: Activity? = null
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    /**
     * A paused or stopped activity stays recorded until another activity resumes or it is
     * destroyed.
     */
    override fun onActivityResumed(activity: Activity) {
        topActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps the destruction of a background activity from clearing the one
        // in front.
        if (topActivity === activity) topActivity = null
    }

    companion object {
        private val instance = ActivityLifecycleTracker()

        @JvmStatic
        fun getInstance() = instance
    }
}
