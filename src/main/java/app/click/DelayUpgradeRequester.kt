/*
 * Posts the current app version to Common/AppDelayUpgrade behind a loading dialog, expecting a
 * Boolean result that goes to the upgrade logger callback.
 */
package app.click

import app.callback.MiscCallbacks
import app.feature.buildAppVersion
import com.syravel.kinbos.app.client.activity.MainActivity
import config.ApiConfig

class DelayUpgradeRequester(private val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        val body = buildAppVersion()
        val url = ApiConfig.resolveUrl("Common/AppDelayUpgrade")
        activity.requestWithDialog(url, body, Boolean::class.javaObjectType, activity.createLoadingDialog(),
            MiscCallbacks.UPGRADE_LOGGER)
    }
}
