package base

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.main.ScanActivity
import com.syravel.kinbos.app.client.R

/**
 * A page that takes a 6-digit pay password (activity_set_pay_password): the subclass gives the
 * title and the hint, and gets the entry when the confirm button is pressed.
 */
abstract class BaseActivity : ScanActivity() {

    @JvmField
    var passwordInput: EditText? = null

    @JvmField
    var confirmButton: Button? = null

    abstract fun getPageTitle(): String

    abstract fun getHint(): String

    abstract fun onPasswordEntered(password: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_pay_password)
        title = getPageTitle()
        findViewById<TextView>(R.id.tvTip).text = getHint()
        passwordInput = findViewById(R.id.etPwd)
        val button: Button = findViewById(R.id.btnConfirm)
        confirmButton = button
        button.setOnClickListener {
            val password = passwordInput!!.text.toString()
            if (password.length < 6) {
                app.toast.ToastUtil.show("输入不能少于6位")
            } else {
                // Disabled until the subclass answers, so one entry sends one request.
                button.isEnabled = false
                onPasswordEntered(password)
            }
        }
    }

    fun enableConfirmButton() {
        confirmButton?.isEnabled = true
    }

    /** Clears the entry for another try. */
    fun reset() {
        passwordInput?.setText("")
        enableConfirmButton()
    }
}
