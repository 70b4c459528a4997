package app.click

import com.syravel.kinbos.app.client.activity.LoginActivity
import kotlinx.coroutines.delay

/**
 * Counts down one step per second; a remaining of zero or less re-enables the button at once.
 */
suspend fun LoginCountDownCoroutine(activity: LoginActivity, remaining: Int) {
    var count = remaining
    while (count > 0) {
        activity.binding.sendCodeButton.text = "${count}秒后重试"
        delay(1000)
        count--
    }
    activity.binding.sendCodeButton.text = "发送验证码"
    activity.binding.sendCodeButton.isEnabled = true
}
