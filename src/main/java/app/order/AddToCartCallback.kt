/*
 * Handles the reply to an add-to-cart request made from HomeFragment for one MallGood. A result of
 * 1 counts as success: it logs, shows a toast and posts an event that asks listeners to refresh
 * the cart quantity. Any other result logs an error and shows a toast. The server message, when
 * present, replaces the fallback text.
 */
package app.order

import android.util.Log
import android.widget.Toast
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.model.MallGood
import org.greenrobot.eventbus.EventBus

/**
 * 插入购物车回调
 * */
class AddToCartCallback constructor(
    private val fragment: HomeFragment,
    private val good: MallGood,
) : (Int, String?, Boolean?) -> Unit {
    /**
     * The isSuccess flag is never read, so only result picks the branch.
     */
    override fun invoke(result: Int, message: String?, isSuccess: Boolean?) {
        if (result == 1) {
            Log.d(HomeFragment.TAG, "添加购物车成功: " + good.goodName)
            Toast.makeText(
                fragment.requireContext(),
                message ?: "添加购物车成功", Toast.LENGTH_SHORT
            )
                .show()
            // 刷新购物车数量
            EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Refresh_ShopCart_Qty))
        } else {
            Log.e(HomeFragment.TAG, "添加购物车失败: " + message)
            Toast.makeText(
                fragment.requireContext(),
                message ?: "添加购物车失败", Toast.LENGTH_SHORT
            )
                .show()
        }
    }
}
