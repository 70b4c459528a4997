/*
 * Removes one good from the submit-order list, then reprices the order. When the order type is 1,
 * it also asks the server to drop the good's selected model from the cart. The local list is
 * updated first, so the row disappears without waiting for the server. The request shows no
 * loading or error dialog, never retries, and reports to SyncRemoveShopCarCallback.
 */
package app.click

import app.client.ui2.WaterGoodAdapter
import com.syravel.kinbos.app.client.activity.SubmitOrderActivity
import com.syravel.kinbos.app.client.model.ArgRemoveShopCar
import com.syravel.kinbos.app.client.model.WaterGood
import config.ApiConfig
import config.LoadingConfig

class RemoveShopCarHandler(
    private val activity: SubmitOrderActivity, private val good: WaterGood
) : () -> Unit {

    override fun invoke() {
        // 使用indexOf定位元素并删除，确保删除的是正确的元素
        val indexToRemove = activity.productAdapter.data.indexOf(good)
        if (indexToRemove >= 0) {
            val adapter = activity.productAdapter as WaterGoodAdapter
            if (indexToRemove < adapter.data.size) {
                adapter.data.removeAt(indexToRemove)
                // After the row is removed, the range change rebinds the rows that moved up so
                // their positions stay current; an emptied list also gets a full refresh.
                adapter.notifyItemRemoved(indexToRemove)
                if (adapter.data.size == 0) {
                    adapter.notifyDataSetChanged()
                }
                // Example: removing index 2 of 5 leaves 4 items and rebinds positions 2 and 3.
                adapter.notifyItemRangeChanged(indexToRemove, adapter.data.size - indexToRemove)
            }
        }

        // orderType为1时，需要通过API删除购物车项
        if (activity.orderType == 1) {
            // The adapter gives the index of the model selected for this goodId.
            val selectedModelIndex =
                (activity.productAdapter as WaterGoodAdapter).getSelectedModelIndex(
                    good.goodId
                )

            // 获取modelId
            if (good.goodModelList.isNotEmpty() && selectedModelIndex < good.goodModelList.size) {
                val selectedModel = good.goodModelList.get(selectedModelIndex)
                val modelId = selectedModel.modelId

                // 通过API删除购物车项
                ArgRemoveShopCar(listOf(modelId)).let { arg ->
                    activity.requestWithDialog(
                        ApiConfig.resolveUrl("Mall_ShopCar/RemoveShopCar"),
                        arg,
                        Boolean::class.javaObjectType,
                        LoadingConfig.LoadingConfigBuilder()
                            .setShowLoading(false)  // 不显示加载对话框
                            .setShowErrorDialog(false)  // 不显示错误弹窗
                            .setAutoRetry(false)
                            .build(),
                        SyncRemoveShopCarCallback(modelId))
                }
            }
        }

        // 重新计算并显示价格
        activity.displayOrderItems(activity.selectedPayType)
    }

}
