package app.toast

import android.app.Application

/** Shows short messages; set up by the Application. */
object ToastUtil {
    /** The look of the toast's view. */
    interface Style<V>

    @JvmField
    var application: Application? = null

    @JvmField
    var helper: ToastHelper? = null

    @JvmField
    var style: Style<*>? = null

    @JvmStatic
    fun show(text: CharSequence?) {
        if (text != null) helper?.show(text)
    }
}
