package app.click

import com.syravel.kinbos.app.client.activity.PayPasswdManageActivity

/**
 * Sets the activity's password switch to the given checked state, and does nothing when the switch
 * is null.
 */
internal class PayPasswdSwitchHandler(private val activity: PayPasswdManageActivity) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        activity.passwdSwitch?.isChecked = p1
    }
}
