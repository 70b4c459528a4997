/*
 * Callback that tells the startup screen to move on to its next screen.
 */
package app.click

import com.syravel.kinbos.app.client.activity.StartupActivity

class StartupInitTask(private val activity: StartupActivity) : Function0<Unit> {
    override fun invoke() {
        activity.navigateNext()
    }
}
