/*
 * One click listener serves three buttons on the order-submission screen, chosen by action: 0
 * builds the goods list and opens the buy-more screen with it and the pay type, 1 shows the
 * payment breakdown dialog, and any other value adds one to the recommended good's count. It keeps
 * no state of its own and reads and writes only the activity.
 */
package app.click

import android.view.View
import paydialog.PayDetailsDialog
import com.syravel.kinbos.app.client.activity.SubmitOrderActivity
import com.syravel.kinbos.app.client.model.OrderGoodItem
import router.Router
import app.toast.ToastUtil

class SubmitOrderClickListener2(private val activity: SubmitOrderActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // 构建追购商品列表：已有订单商品时按购物车中的数量和所选型号更新，否则直接由购物车生成
                val confirmItems = if (activity.selectedGoodItems.isNotEmpty()) {
                    val grouped = activity.productAdapter.getCartItems()
                    // Keeps the order of the existing items and drops any whose goodId is no
                    // longer in the cart; each kept item takes the cart quantity and the selected
                    // model's id, code, price and ticket count.
                    activity.selectedGoodItems.mapNotNull { base ->
                        grouped.entries.find { it.key.goodId == base.goodId }?.let { (product, qty) ->
                            val selectedIndex = activity.productAdapter.getSelectedModelIndex(product.goodId)
                            // The selected index must lie inside goodModelList, or this throws.
                            val chosen = product.goodModelList[selectedIndex]
                            base.copy(
                                modelId = chosen.modelId,
                                materialCode = chosen.materialCode,
                                qty = qty,
                                unitPrice = chosen.unitPrice,
                                payTicketQty = chosen.payTicketQty
                            )
                        }
                    }
                } else {
                                    // With no existing items, every cart entry becomes a new item,
                                    // in the cart's iteration order.
                                    activity.productAdapter.getCartItems().map { (product, qty) ->
                        val selectedIndex = activity.productAdapter.getSelectedModelIndex(product.goodId)
                        val chosen = product.goodModelList[selectedIndex]
                        OrderGoodItem(
                            goodId = product.goodId,
                            modelId = chosen.modelId,
                            materialCode = chosen.materialCode,
                            qty = qty,
                            unitPrice = chosen.unitPrice,
                            payTicketQty = chosen.payTicketQty
                        )
                    }
                }
                val payType = activity.selectedPayType
                Router.getInstance().build("/order/BuyMoreActivity")
                    .withParcelableArrayList("orderGoodItemList", ArrayList(confirmItems))
                    .withString("payType", payType)
                    .navigation()
            }
            1 -> {
                // 显示实付合计明细
                android.util.Log.d("SubmitOrderActivity", "renderFootList: 点击实付合计明细按钮")
                val details = activity.payDetails
                if (details != null) {
                    // The details reach the dialog through a shared field on PayDetailsDialog, so
                    // it is set before the dialog is created and shown.
                    PayDetailsDialog.payDetails = details
                    val dialog = PayDetailsDialog()
                    dialog.show(activity.supportFragmentManager, "PayDetailsDialog")
                } else {
                    android.util.Log.w("SubmitOrderActivity", "showPayDetailsDialog: payDetails is null")
                    ToastUtil.show("暂无支付明细数据")
                }
            }
            else -> {
                // Does nothing when there is no recommended response or sale good.
                activity.recommendResponse?.saleGood?.let { good ->
                    val maxQty = good.maxQty
                    // A maxQty below 1 means no limit; with maxQty 3 and shownCount 3 the toast
                    // shows, while with shownCount 2 the count rises to 3.
                    if (1 <= maxQty && maxQty <= activity.shownCount) {
                        ToastUtil.show("最多只能购买${good.maxQty}件")
                    } else {
                        activity.shownCount = (activity.shownCount + 1)
                        activity.refreshCount()
                    }
                }
            }
        }
    }
}
