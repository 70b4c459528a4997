package paydialog

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.toast.ToastUtil

/**
 * The upgrade dialog's update button: closes the dialog and opens the app's page in the store the
 * device has (the new version is installed from there).
 */
class UpdateConfirmClickListener(
    private val callback: ActionCallback?,
    private val activity: Activity,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback?.onCancel()
        dialog.dismiss()
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
            ToastUtil.show("未找到应用市场")
        }
    }
}
