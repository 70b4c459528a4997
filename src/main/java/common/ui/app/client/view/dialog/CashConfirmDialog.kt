package common.ui.app.client.view.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.syravel.kinbos.app.client.bean.ArgConfirmInfo

/**
 * Asks to confirm a withdrawal: the amount, the name and, when given, the ID card number; OK runs
 * onConfirm. Re-created by the system, it has no onConfirm (that went with the screen that gave
 * it), so it closes.
 */
class CashConfirmDialog(private val info: ArgConfirmInfo?, private val onConfirm: (() -> Unit)?) : DialogFragment() {
    constructor() : this(null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onConfirm == null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val info = info!!
        val lines = mutableListOf("提现金额：￥${info.money}", "姓名：${info.name}")
        if (info.IDCard.isNotEmpty()) lines.add("身份证号：${info.IDCard}")
        return AlertDialog.Builder(requireContext())
            .setTitle("确认提现")
            .setMessage(lines.joinToString("\n"))
            .setPositiveButton("确定") { _, _ -> onConfirm?.invoke() }
            .setNegativeButton("取消", null)
            .create()
    }
}
