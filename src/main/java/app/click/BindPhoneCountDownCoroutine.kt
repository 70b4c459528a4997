package app.click

import androidx.appcompat.widget.AppCompatButton
import com.syravel.kinbos.app.client.activity.BindPhoneActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Same countdown as login, on the send-code button that ListenerDispatcher 3 disabled; it is cast
 * to AppCompatButton before its text and enabled state are set.
 */
suspend fun BindPhoneCountDownCoroutine(activity: BindPhoneActivity, remaining: Int) {
    val button = activity.binding?.sendCodeButton as? AppCompatButton ?: return
    var count = remaining
    while (count > 0) {
        button.text = "${count}秒后重试"
        delay(1000)
        count--
    }
    button.text = "发送验证码"
    button.isEnabled = true
}

/** Starts [BindPhoneCountDownCoroutine] on the main thread; the job is the screen's countdownJob. */
fun launchBindPhoneCountDown(activity: BindPhoneActivity, remaining: Int): Job =
    CoroutineScope(Dispatchers.Main).launch { BindPhoneCountDownCoroutine(activity, remaining) }
