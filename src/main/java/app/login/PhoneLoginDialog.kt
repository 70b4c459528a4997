/*
 * The dialog inflates fragment_verify_code as its content and routes the send-code button to
 * ClickRouter with action 8. The dialog itself calls neither isValidPhone nor sendCode. The phone
 * field is public and is not filled anywhere here.
 */
package app.login

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatDialog
import app.click.ClickRouter
import app.net.HttpHelper
import com.blankj.utilcode.util.ToastUtils
import com.calvera.lib_network.bean.YfkResponse
import com.calvera.lib_network.callback.OnResultCallback
import com.google.gson.reflect.TypeToken
import com.syravel.kinbos.app.client.R
import com.syravel.lib_syravel_base.model.ArgSendYZM
import com.syravel.lib_syravel_base.model.YzmType
import config.ApiConfig
import config.LoadingConfig

/**
 * A phone and its SMS code in a dialog: the button (ClickRouter 8) checks both and asks
 * APPLogin/GetYZM to send a login code to the phone.
 */
class PhoneLoginDialog(context: Context) : AppCompatDialog(context) {

    /** The views of fragment_verify_code. */
    class Binding(val root: View) {
        @JvmField
        val phoneInput: EditText = root.findViewById(R.id.etPhone)

        @JvmField
        val codeInput: EditText = root.findViewById(R.id.etMsgCode)
    }

    val binding = Binding(LayoutInflater.from(context).inflate(R.layout.fragment_verify_code, null, false))

    @JvmField
    var phone = ""

    init {
        setContentView(binding.root)
        binding.root.findViewById<View>(R.id.btnMsgCode).setOnClickListener(ClickRouter(this, 8))
    }

    /**
     * Only exactly 11 digits starting with 1 match. "13800000000" passes, while "+8613800000000"
     * and " 13800000000" fail, because nothing is trimmed.
     */
    fun isValidPhone(phone: String): Boolean = phone.matches(Regex("^1\\d{10}$"))

    fun sendCode(phone: String) {
        // The anonymous TypeToken subclass keeps the full generic type YfkResponse<Boolean> for
        // parsing the reply.
        val type = object : TypeToken<YfkResponse<Boolean>>() {}.type
        // Reply code 1 toasts that the code was sent. Otherwise the server's msg is shown, or
        // "发送失败" when msg is null.
        HttpHelper.postJson(ApiConfig.resolveUrl("APPLogin/GetYZM"), ArgSendYZM(phone, YzmType.LOGIN.value), type, LoadingConfig(),
            OnResultCallback<YfkResponse<Boolean>> { ToastUtils.showShort(if (it.code == 1) "验证码已发送" else it.msg ?: "发送失败") })
    }
}
