package app.log

import android.util.Log

/** Writes the app's log to Logcat. */
class LogcatWriter : AppLog.Writer {
    override fun write(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
    }
}
