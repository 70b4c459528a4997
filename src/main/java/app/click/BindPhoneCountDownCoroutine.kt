package app.click

import androidx.appcompat.widget.AppCompatButton
import com.syravel.kinbos.app.client.activity.BindPhoneActivity
import kotlinx.coroutines.delay

/**
 * Same countdown as login, but positiveButton must be cast to AppCompatButton before its text and
 * enabled state are set.
 */
suspend fun BindPhoneCountDownCoroutine(activity: BindPhoneActivity, remaining: Int) {
    var count = remaining
    while (count > 0) {
        (activity.binding.positiveButton as AppCompatButton).text = "${count}秒后重试"
        delay(1000)
        count--
    }
    (activity.binding.positiveButton as AppCompatButton).text = "发送验证码"
    (activity.binding.positiveButton as AppCompatButton).isEnabled = true
}
