/*
 * Runs the confirm button of several dialogs, where type picks both the class target is cast to
 * and the action taken. Types 0 to 3 act on a specific activity or interceptor and return false.
 * Any other type treats target as a no-argument function: it calls it, dismisses the dialog itself
 * and returns true. If target and type don't match, the cast throws a ClassCastException.
 */
package app.click

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import app.auth.AuthInterceptor
import router.Router
import com.syravel.kinbos.app.client.activity.ModifyPayPwdStep3Activity
import com.syravel.kinbos.app.client.activity.SettingActivity
import com.syravel.kinbos.app.client.activity.StartupActivity
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import org.greenrobot.eventbus.EventBus
import app.support.ConfigPrefs

// type selects which dialog's confirm action runs on target
class DialogButtonHandler(
    private val target: Any,
    private val type: Int
) : OnDialogButtonClickListener<BaseDialog> {

    override fun onClick(dialog: BaseDialog, v: View?): Boolean {
        return when (type) {
            0 -> {
                val activity = target as ModifyPayPwdStep3Activity
                activity.finish()
                false
            }
            1 -> {
                val activity = target as SettingActivity
                // Whether clearing the application's user data succeeded is stored under the
                // Undo_Privacy preference.
                val cleared = (activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                    .clearApplicationUserData()
                ConfigPrefs.getPrefs(activity).edit().putBoolean("Undo_Privacy", cleared).apply()
                false
            }
            2 -> {
                val activity = target as StartupActivity
                activity.showProvisionDialog()
                false
            }
            3 -> {
                val activity = target as AuthInterceptor
                Log.i(
                    "SyravelAuthInterceptor",
                    "\u7528\u6237\u70b9\u51fb\u786e\u5b9a\uff0c\u5f00\u59cb\u6e05\u9664\u6570\u636e\u5e76\u8df3\u8f6c\u767b\u5f55\u9875"
                )
                // The token error event is posted first, then user data is cleared, then the login
                // page is opened.
                EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Token_Error))
                activity.clearUserData()
                // NEW_TASK combined with CLEAR_TASK starts the login page in a fresh task and
                // removes the earlier screens.
                Router.getInstance()
                    .build("/login/LoginActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation()
                // Resets the interceptor's tokenExpired flag once navigation to login has been
                // started.
                activity.tokenExpired = false
                false
            }
            else -> {
                // Unchecked cast: target must be a no-argument function. It runs before the
                // message dialog is dismissed.
                val callback = target as () -> Unit
                val messageDialog = dialog as MessageDialog
                callback()
                messageDialog.dismiss()
                true
            }
        }
    }
}
