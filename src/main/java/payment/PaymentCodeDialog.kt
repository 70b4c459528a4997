package payment

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import app.click.ViewClickListener2

/**
 * Asks for a payment code: the confirm button (ViewClickListener2 6) refuses fewer than six
 * characters, otherwise submitCode closes the dialog and hands the code to onSubmit.
 */
class PaymentCodeDialog(context: Context, private val onSubmit: (String) -> Unit) : Dialog(context) {

    @JvmField
    var codeInput: AppCompatEditText? = AppCompatEditText(context)

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(codeInput)
            addView(Button(context).apply {
                text = "确定"
                setOnClickListener(ViewClickListener2(this@PaymentCodeDialog, 6))
            })
        })
    }

    fun submitCode(code: String) {
        dismiss()
        onSubmit(code)
    }
}
