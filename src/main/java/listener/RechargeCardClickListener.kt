package listener

import android.view.View
import app.toast.ToastUtil
import com.syravel.kinbos.app.client.activity.SubmitOrderActivity

/**
 * The submit-order screen's recharge-card row: tells the recharge-card balance that
 * Mall_Order/GetOrderGoodInfo returned (Balance.czCardBalance).
 */
class RechargeCardClickListener(val a: Any, val t: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = a as SubmitOrderActivity
        val balance = activity.balance
        ToastUtil.show(if (balance == null) "暂无充值卡信息" else "充值卡余额：${activity.formatPrice(balance.czCardBalance)}元")
    }
}
