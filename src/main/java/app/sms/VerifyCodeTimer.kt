package app.sms

import android.os.CountDownTimer

/** The 60-second wait after a code was sent: the button counts down, then may send again. */
class VerifyCodeTimer(private val fragment: SmsCodeFragment) : CountDownTimer(60_000, 1_000) {
    override fun onTick(left: Long) {
        fragment.viewBinding?.btnSendCode?.text = "${left / 1000}秒后重试"
    }

    override fun onFinish() {
        fragment.sending = false
        fragment.viewBinding?.btnSendCode?.apply { isEnabled = true; text = "获取验证码" }
    }
}
