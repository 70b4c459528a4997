/*
 * Counts down the login screen's send-code button once per second on the main thread, then
 * restores its label and enables it.
 */
package app.click

import com.syravel.kinbos.app.client.activity.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun LoginCountDownCoroutine(activity: LoginActivity, remaining: Int) {
    val button = activity.binding?.sendCodeButton ?: return
    var count = remaining
    // With remaining 3 the label shows 3, 2, 1 for a second each; zero or less skips straight to
    // the reset.
    while (count > 0) {
        button.text = "${count}秒后重试"
        delay(1000)
        count--
    }
    button.text = "发送验证码"
    button.isEnabled = true
}

/** Starts [LoginCountDownCoroutine] on the main thread; the job is the screen's countDownJob. */
fun launchLoginCountDown(activity: LoginActivity, remaining: Int): Job =
    CoroutineScope(Dispatchers.Main).launch { LoginCountDownCoroutine(activity, remaining) }
