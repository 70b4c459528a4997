/*
 * Applies an address chosen on the submit-order screen. It stores the address app-wide and on the
 * activity, redraws the address line with its tag, and redraws the contact line with the phone
 * number masked. It then reprices the order. A null address is still stored, which clears both
 * places, but leaves both text views as they were; addressList is never read.
 */
package app.click

import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.activity.SubmitOrderActivity
import com.syravel.lib_syravel_base.model.Address
import extensions.setAddressWithTag

/** 接收地址选择结果 */
internal class SubmitOrderAddressHandler(private val activity: SubmitOrderActivity) : (Address?, List<*>) -> Unit {

    override fun invoke(address: Address?, addressList: List<*>) {
        // 使用AppState管理用户配置数据
        App.setAddress(address)
        activity.deliveryAddress = address

        // 立即更新界面显示
        address?.let { selectedAddress ->
            // 提取基础地址
            val customerBaseAddr = selectedAddress.customerAddress

            activity.binding.tvAddress.setAddressWithTag(
                    customerBaseAddr,
                    selectedAddress.addressTag
            )

            // 电话信息：addressDesc是门牌号，phone是电话
            val displayAddrDesc = selectedAddress.addressDesc
            val displayPhone = selectedAddress.phone

            // 如果addressDesc为空，则只显示phone
            val displayText =
                    if (displayAddrDesc.isNullOrEmpty()) {
                        // 只有phone字段，格式化显示
                        if (displayPhone.isNotEmpty() && displayPhone.length >= 11) {
                            val formattedContact =
                                    "${displayPhone.substring(0, 3)}****${displayPhone.substring(7)}"
                            formattedContact
                        } else {
                            displayPhone
                        }
                    } else {
                        // 如果有addressDesc，则显示格式为：addressDesc，phone
                        val formattedContact =
                                if (displayPhone.isNotEmpty() && displayPhone.length >= 11) {
                                    "${displayPhone.substring(0, 3)}****${displayPhone.substring(7)}"
                                } else {
                                    // Same masking rule as the branch without addressDesc.
                                    displayPhone
                                }
                        "${selectedAddress.addressDesc}，$formattedContact"
                    }

            activity.binding.tvPhone.text = displayText
        }

        // 重新计算并显示订单项
        activity.displayOrderItems(activity.selectedPayType)
    }
}
