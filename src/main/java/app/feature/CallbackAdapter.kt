/*
 * Adapts a plain lambda to ActionCallback: confirm runs it and cancel does nothing.
 */
package app.feature

import paydialog.ActionCallback

class CallbackAdapter(private val action: () -> Unit) : ActionCallback {
    override fun onConfirm() {
        action()
    }

    override fun onCancel() {}
}
