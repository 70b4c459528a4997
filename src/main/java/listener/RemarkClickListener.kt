package listener

import android.view.View
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener
import com.syravel.kinbos.app.client.activity.SubmitOrderActivity

/**
 * The submit-order screen's "订单备注" row: asks for the remark, keeps it for SaveOrder
 * (SubmitOrderActivity.orderRemark) and shows it in the row; an empty one shows "添加备注" again.
 */
class RemarkClickListener(val a: Any, val t: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = a as SubmitOrderActivity
        InputDialog("订单备注", null, "确定", "取消", activity.orderRemark)
            .setOkButtonClickListener(OnInputDialogButtonClickListener { _, _, input ->
                activity.orderRemark = input.trim()
                activity.binding.tvRemark.text = activity.orderRemark.ifEmpty { "添加备注" }
                false
            })
            .show()
    }
}
