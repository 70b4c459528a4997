package verify

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import app.base.NetworkFragment
import app.click.ViewClickListener
import com.syravel.kinbos.app.client.R

/**
 * A phone and the SMS code sent to it: the send button (ViewClickListener 7) asks Common/SendYZM
 * for a code of [yzmType]; the reply (ListenerAdapter 7) starts the countdown. The host reads the
 * phone and the code.
 */
class VerifyCodeFragment : NetworkFragment() {

    /** The views of fragment_verify_code. */
    class Binding(val root: View) {
        val phoneEdit: EditText = root.findViewById(R.id.etPhone)
        val codeEdit: EditText = root.findViewById(R.id.etMsgCode)
        val btnSendCode: Button = root.findViewById(R.id.btnMsgCode)
    }

    lateinit var binding: Binding

    @JvmField
    var phone = ""

    /** Set while a code request is under way; the send button then does nothing. */
    @JvmField
    var sending = false

    @JvmField
    var isCodeSent = false

    @JvmField
    var countDownTimer: CountDownTimer? = null

    /** The kind of code (YzmType) the host asks for ("yzmType" argument; "phone" fills the phone). */
    private val yzmType get() = arguments?.getInt("yzmType") ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_verify_code, container, false))
        binding.phoneEdit.setText(arguments?.getString("phone").orEmpty())
        binding.btnSendCode.setOnClickListener(ViewClickListener(this, 7))
        return binding.root
    }

    fun requireBinding(): Binding = binding

    /** The kind of code the request carries (the request's second field). */
    fun getCountryCode(): Int = yzmType

    fun isValidPhone(phone: String): Boolean = phone.matches(Regex("^1\\d{10}$"))

    fun code(): String = binding.codeEdit.text.toString().trim()

    override fun onDestroyView() {
        countDownTimer?.cancel()
        super.onDestroyView()
    }
}

/** The send button's 60-second countdown; the button comes back when it ends. */
class VerifyCodeTimer(private val fragment: VerifyCodeFragment) : CountDownTimer(60_000, 1_000) {
    override fun onTick(left: Long) {
        fragment.requireBinding().btnSendCode.text = "${left / 1000}秒后重试"
    }

    override fun onFinish() {
        fragment.requireBinding().btnSendCode.isEnabled = true
        fragment.requireBinding().btnSendCode.text = "发送验证码"
    }
}
