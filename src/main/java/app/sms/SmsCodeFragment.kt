package app.sms

import android.widget.Button
import android.widget.EditText
import app.base.NetworkFragment
import com.syravel.lib_syravel_base.model.YzmType
import android.os.CountDownTimer

/**
 * A phone field with a send-code button: ViewClickListener 7 checks the phone and asks
 * Common/SendYZM; its answer (ListenerAdapter 7) starts the 60-second wait ([VerifyCodeTimer]).
 * Only the members those handlers use; no screen of the program hosts it yet (smallest compiling
 * version, written by the integrator).
 */
open class SmsCodeFragment : NetworkFragment() {
    /** The views the handlers use. */
    class Binding(@JvmField val phoneEdit: EditText, @JvmField val btnSendCode: Button)

    var viewBinding: Binding? = null
    val binding: Binding get() = viewBinding ?: throw IllegalStateException("SmsCodeFragment has no view")

    @JvmField var phone: String = ""
    /** A code was asked for and its wait runs: further taps send nothing. */
    @JvmField var sending = false
    var countDownTimer: CountDownTimer? = null
    /** The kind of code asked for (a YzmType value, sent as yzmType). */
    open val countryCode: Int = YzmType.LOGIN.value

    fun isValidPhone(phone: String) = phone.matches(Regex("^1[1-9]\\d{9}$"))

    fun <P> requestResult(url: String, arg: P, dataClass: Class<*>, callback: FragmentResultCallback<Any>) {
        @Suppress("UNCHECKED_CAST")
        requestWithDialog(url, arg, dataClass as Class<Any>, createLoadingDialog(), callback)
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        super.onDestroyView()
    }
}
