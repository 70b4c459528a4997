/*
 * Shows any error message it receives as a toast, unchanged.
 */
package app.click

import app.toast.ToastUtil

object ErrorMessageHandler : Function1<String, Unit> {
    override fun invoke(errorMsg: String) {
        ToastUtil.show(errorMsg)
    }
}
