/*
 * Each toast is posted to the main looper, so show may be called from any thread. While
 * application is unset, show does nothing.
 */
package app.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Shows a toast on the main thread. */
class ToastHelper {
    var application: Application? = null

    fun show(text: CharSequence) {
        val app = application ?: return
        Handler(Looper.getMainLooper()).post { Toast.makeText(app, text, Toast.LENGTH_SHORT).show() }
    }
}
