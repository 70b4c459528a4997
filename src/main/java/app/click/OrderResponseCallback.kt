/*
 * Handles the two server replies of the order-submission screen and writes their results into the
 * SubmitOrderActivity it was given. With kind 0 it reads the order goods info. It fills the
 * product list and restores each good's chosen model and count, builds the goods lists that are
 * sent on, sets up pay types, balance and coupons, and draws the summary rows and pay amount. When
 * goods remain, it then asks for the recommended add-on activity, and a new instance with kind 1
 * handles that reply by filling or hiding the add-on panel. Both paths work only through the
 * activity's adapters, binding and fields such as orderItems, displayGoodItems, selectedGoodItems
 * and the expand flags.
 */
package app.click

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.base.NetworkActivity
import app.toast.ToastUtil
import app.util.formatAmount
import com.bumptech.glide.Glide
import config.ApiConfig
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.activity.SubmitOrderActivity
import com.syravel.kinbos.app.client.model.GetOrderRecommendActiveRequest
import com.syravel.kinbos.app.client.model.GoodModel
import com.syravel.kinbos.app.client.model.OrderGoodInfoResponse
import com.syravel.kinbos.app.client.model.OrderGoodItem
import com.syravel.kinbos.app.client.model.OrderItem
import com.syravel.kinbos.app.client.model.OrderRecommendActiveResponse
import com.syravel.kinbos.app.client.model.WaterGood

/**
 * Response callback of the submit-order screen: kind 0 handles the order goods info,
 * any other kind handles the recommended add-on activity.
 */
class OrderResponseCallback(val activity: SubmitOrderActivity, val kind: Int) : NetworkActivity.ResultCallback<Any?> {

    /**
     * Only code 1 with non-null data counts as success in both branches. The message is used only
     * for the kind 0 failure toast, and the kind 1 branch ignores it.
     */
    override fun onResult(code: Int, message: String?, data: Any?) {
        when (this.kind) {
            0 -> {
                val activity = this.activity
                // Casting to the nullable type lets null data reach the check below, but data of
                // any other type throws ClassCastException here.
                val orderGoodInfoResponse = data as OrderGoodInfoResponse?
                if (code != 1 || orderGoodInfoResponse == null) {
                    // Shows the server message when there is one, else a fixed fallback text, and
                    // returns before any view or field is touched.
                    ToastUtil.show(message ?: "获取订单商品信息失败")
                    return
                }
                val binding = activity.binding
                val payTypeAdapter = activity.payTypeAdapter
                // An empty goods list takes the else branch further down, which clears the product
                // list and both goods lists instead of rebuilding them.
                if (orderGoodInfoResponse.goodList.isNotEmpty()) {
                    val goodList = orderGoodInfoResponse.goodList
                    // Copies each server good into a WaterGood whose models are rebuilt field by
                    // field as GoodModel objects. A model's qty is not passed to GoodModel, so the
                    // restore loop below reads qty from the response, not from these copies.
                    val waterGoods = ArrayList<WaterGood>(goodList.size)
                    for (goodInfo in goodList) {
                        val goodId = goodInfo.goodId
                        val goodName = goodInfo.goodName
                        val goodType = goodInfo.goodType
                        val goodImg = goodInfo.goodImg
                        val showType = goodInfo.showType
                        val goodModelList = goodInfo.goodModelList
                        val goodModels = ArrayList<GoodModel>(goodModelList.size)
                        for (goodModel in goodModelList) {
                            goodModels.add(GoodModel(goodModel.goodId, goodModel.goodName, goodModel.goodType, goodModel.modelId, goodModel.modelName, goodModel.materialCode, goodModel.goodModelImg, goodModel.unitPrice, goodModel.originalPrice, goodModel.discountAmount, goodModel.unitName, goodModel.payTypeList, goodModel.buyMinQty, goodModel.buyMaxQty, goodModel.payTicketQty, goodModel.elcPayDes, goodModel.showType, goodModel.showTypeCode, goodModel.showTypeName, goodModel.introduction, goodModel.bannersImg, goodModel.detailsImg, goodModel.onlinePay, goodModel.storageQty, goodModel.showIndex, goodModel.remark, goodModel.isLimitBuy, goodModel.personMaxQty, goodModel.isSellOut))
                        }
                        waterGoods.add(WaterGood(goodId, goodName, goodType, goodImg, showType, goodModels))
                    }
                    val productAdapter = activity.productAdapter
                    // Replaces the adapter's whole list. The selection and count calls that follow
                    // are keyed by goodId, not by list position, so their order does not matter.
                    productAdapter.setList(waterGoods)
                    // Restore the selected model and quantity, from the server first, else from the local order items
                    for (goodInfo in orderGoodInfoResponse.goodList) {
                        // The first model with qty above zero wins. For models with qty 0, 2 and 1
                        // the index is 1 and the cart count becomes 2; later models with a qty are
                        // ignored.
                        val modelIndex = goodInfo.goodModelList.indexOfFirst { it.qty > 0 }
                        if (modelIndex >= 0) {
                            val selectedModel = goodInfo.goodModelList[modelIndex]
                            productAdapter.setSelectedModelIndex(goodInfo.goodId, modelIndex)
                            productAdapter.setCartCount(goodInfo.goodId, selectedModel.qty)
                        } else {
                            // When no model has a qty, the first local order item with the same
                            // goodId is used. With no match, or with null orderItems, the
                            // adapter's selection and count for that good are left untouched.
                            val orderItems = activity.orderItems
                            var orderItem: OrderItem? = null
                            if (orderItems != null) {
                                for (candidate in orderItems) {
                                    if (candidate.waterGood.goodId == goodInfo.goodId) {
                                        orderItem = candidate
                                        break
                                    }
                                }
                            }
                            if (orderItem != null) {
                                productAdapter.setSelectedModelIndex(goodInfo.goodId, orderItem.selectedModelIndex)
                                productAdapter.setCartCount(goodInfo.goodId, orderItem.quantity)
                            }
                        }
                    }
                    // One full refresh after all selections and counts are set, so the list draws
                    // the restored state in a single pass.
                    productAdapter.notifyDataSetChanged()
                    // Runs after the restore loop because it reads each good's selection and count
                    // back from the adapter. Only goods that also have a local order item are
                    // added, so a good restored from server qty alone, with no order item, is left
                    // out of this list.
                    val goodItems = ArrayList<OrderGoodItem>()
                    for (goodInfo in goodList) {
                        val orderItems = activity.orderItems
                        var orderItem: OrderItem? = null
                        if (orderItems != null) {
                            for (candidate in orderItems) {
                                if (candidate.waterGood.goodId == goodInfo.goodId) {
                                    orderItem = candidate
                                    break
                                }
                            }
                        }
                        if (orderItem != null) {
                            val selectedModelIndex = productAdapter.getSelectedModelIndex(goodInfo.goodId)
                            val cartCount = productAdapter.getCartCount(goodInfo.goodId)
                            // A stored index at or past the end of this good's current model list
                            // skips the good instead of throwing.
                            if (selectedModelIndex < goodInfo.goodModelList.size) {
                                val goodModel = goodInfo.goodModelList[selectedModelIndex]
                                // Only goodId, model id, material code, count, unit price and
                                // ticket quantity come from the data; the remaining fields are
                                // fixed at empty text or zero.
                                goodItems.add(OrderGoodItem(goodInfo.goodId, goodModel.modelId, goodModel.materialCode, "", cartCount, goodModel.unitPrice, 0.0, 0, "", goodModel.payTicketQty))
                            }
                        }
                    }
                    // Must be set before the pay adapter receives it further down and before the
                    // recommend request at the end, which is only sent when this list has entries.
                    activity.displayGoodItems = goodItems
                } else {
                    activity.productAdapter.setList(emptyList())
                    activity.productAdapter.notifyDataSetChanged()
                    activity.displayGoodItems = emptyList()
                    activity.selectedGoodItems.clear()
                    // For orderType 1, an emptied list shows a toast, closes the screen and
                    // returns, so none of the pay, coupon, summary or recommend steps below run.
                    // Other order types carry on with empty goods.
                    if (activity.orderType == 1) {
                        ToastUtil.show("购物车已清空")
                        activity.finish()
                        return
                    }
                }
                activity.elcGoodList = orderGoodInfoResponse.elcGoodList
                Log.d("SubmitOrderActivity", "handleOrderGoodInfo: elcGoodList size = " + activity.elcGoodList.size)
                val payList = orderGoodInfoResponse.payList
                // An empty pay list takes the else branch, which clears the adapter's items and
                // sets the selected pay type to empty text.
                if (payList.isNotEmpty()) {
                    payTypeAdapter.setItems(payList)
                    // This passes the balance the activity held before this reply. The response
                    // balance is assigned further down and handed to the adapter again at that
                    // point.
                    payTypeAdapter.balance = activity.balance
                    payTypeAdapter.notifyDataSetChanged()
                    payTypeAdapter.goodItems = activity.displayGoodItems
                    payTypeAdapter.notifyDataSetChanged()
                    payTypeAdapter.elcGoods = activity.elcGoodList
                    payTypeAdapter.notifyDataSetChanged()
                    // Keeps the first item the server marked isSelected. If none is marked, the
                    // first item is selected. The chosen item's payType becomes the activity's
                    // selected pay type, or empty text when nothing ends up selected.
                    val selectedIndex = payTypeAdapter.items.indexOfFirst { it.isSelected }
                    if (selectedIndex >= 0) {
                        payTypeAdapter.selectPosition(selectedIndex)
                    } else if (!payTypeAdapter.items.isEmpty()) {
                        payTypeAdapter.selectPosition(0)
                    }
                    val selectedItem = payTypeAdapter.getSelectedItem()
                    activity.selectedPayType = selectedItem?.payType ?: ""
                } else {
                    payTypeAdapter.setItems(emptyList())
                    payTypeAdapter.notifyDataSetChanged()
                    activity.selectedPayType = ""
                }
                activity.balance = orderGoodInfoResponse.balance
                payTypeAdapter.balance = activity.balance
                payTypeAdapter.notifyDataSetChanged()
                activity.isLoading = orderGoodInfoResponse.showOnlinePay
                Log.d("SubmitOrderActivity", "handleOrderGoodInfo: showOnlinePay = " + orderGoodInfoResponse.showOnlinePay)
                payTypeAdapter.onlinePayEnabled = orderGoodInfoResponse.showOnlinePay
                // Redraws only the selected row after onlinePayEnabled changes, and only when that
                // position lies inside the current item list.
                val selectedPosition = payTypeAdapter.selectedPosition
                if (selectedPosition >= 0 && selectedPosition < payTypeAdapter.items.size) {
                    payTypeAdapter.notifyItemChanged(payTypeAdapter.selectedPosition)
                }
                if (orderGoodInfoResponse.recommendGood != null) {
                    Log.d("SubmitOrderActivity", "handleOrderGoodInfo: recommendGood = " + orderGoodInfoResponse.recommendGood)
                }
                // The coupon list must be assigned before the summary rows are drawn, because the
                // coupon row reads it to decide whether it becomes clickable.
                activity.coupons = orderGoodInfoResponse.couponList
                Log.d("SubmitOrderActivity", "handleOrderGoodInfo: couponList size = " + activity.coupons.size)
                activity.couponId = orderGoodInfoResponse.userCouponId
                Log.d("SubmitOrderActivity", "handleOrderGoodInfo: userCouponId = " + orderGoodInfoResponse.userCouponId)
                // With an empty footList, the existing summary rows stay as they were. Otherwise
                // all of them are removed and rebuilt, so rows do not pile up when this reply
                // arrives more than once.
                if (orderGoodInfoResponse.footList.isNotEmpty()) {
                    val footList = orderGoodInfoResponse.footList
                    binding.footContainer.removeAllViews()
                    // Counts summary rows only, not dividers, and is read only by the divider
                    // check.
                    var i = 0
                    for (footItem in footList) {
                        // A divider line goes above the total row unless it is the first row
                        if (footItem.footName.contains("实付合计") && i > 0) {
                            val divider = View(activity)
                            val layoutParams = LinearLayout.LayoutParams(-1, 2)
                            // The margin is 8dp converted to pixels: at density 2.0 the divider
                            // gets 16 px above and 16 px below.
                            val margin = (divider.resources.displayMetrics.density * 8.0f).toInt()
                            layoutParams.setMargins(0, margin, 0, margin)
                            divider.layoutParams = layoutParams
                            divider.setBackgroundColor(Color.parseColor("#F0F0F0"))
                            binding.footContainer.addView(divider)
                        }
                        // Inflated against the container so its layout params fit it, but not
                        // attached yet; the row is added at the end of the loop body, after any
                        // divider.
                        val footView = activity.layoutInflater.inflate(R.layout.item_order_foot, binding.footContainer, false)
                        val titleView = footView.findViewById<TextView>(R.id.foot_title)
                        val valueView = footView.findViewById<TextView>(R.id.foot_value)
                        val unitView = footView.findViewById<TextView>(R.id.foot_unit)
                        val extraInfoView = footView.findViewById<TextView>(R.id.foot_extra_info)
                        val detailsButton = footView.findViewById<TextView>(R.id.btn_see_details)
                        titleView.setText(footItem.footName)
                        titleView.setTextColor(Color.parseColor("#333333"))
                        titleView.setTypeface(if (footItem.isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
                        // Falls back to #333333 when showColor cannot be parsed. The same color is
                        // then used for the value, unit and extra text of the row.
                        var parseColor = Color.parseColor("#333333")
                        try {
                            parseColor = Color.parseColor(footItem.showColor)
                        } catch (e: Exception) {
                            Log.e("SubmitOrderActivity", "renderFootList: 解析颜色失败 " + footItem.showColor + "，使用默认颜色#333333", e)
                        }
                        // The layout is chosen by exact match on unitName: "￥" shows a formatted
                        // amount with the unit view hidden, "桶" puts the unit inline after the
                        // count, and any other unit shows value and unit in separate views.
                        if (footItem.unitName == "￥") {
                            unitView.setVisibility(View.GONE)
                            // Coupon rows get a leading minus sign drawn at 10sp. The span covers
                            // only index 0 to 1, so the amount after it keeps the view's own size.
                            if (footItem.footName.contains("优惠券")) {
                                val amountText = footItem.footValue.formatAmount()
                                val couponBuilder = SpannableStringBuilder()
                                couponBuilder.append("-")
                                couponBuilder.append(amountText)
                                couponBuilder.setSpan(AbsoluteSizeSpan(10, true), 0, 1, 33)
                                valueView.setText(couponBuilder)
                            } else {
                                valueView.setText(footItem.footValue.formatAmount())
                            }
                            valueView.setTextColor(parseColor)
                        } else if (footItem.unitName == "桶") {
                            unitView.setVisibility(View.GONE)
                            // If formatPrice gives "3", the text is "-3桶" and unitStart is 2. The
                            // spans then make "-3" 15sp and bold, and "桶" 8sp. A minus sign is
                            // added in every case here.
                            val valueText = "-${activity.formatPrice(footItem.footValue)}${footItem.unitName}"
                            val countBuilder = SpannableStringBuilder(valueText)
                            val unitStart = valueText.indexOf(footItem.unitName)
                            countBuilder.setSpan(AbsoluteSizeSpan(15, true), 0, unitStart, 33)
                            countBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, unitStart, 33)
                            countBuilder.setSpan(AbsoluteSizeSpan(8, true), unitStart, valueText.length, 33)
                            valueView.setText(countBuilder)
                            valueView.setTextColor(parseColor)
                        } else {
                            unitView.setVisibility(View.VISIBLE)
                            unitView.setText(footItem.unitName)
                            unitView.setTextColor(parseColor)
                            valueView.setText(activity.formatPrice(footItem.footValue))
                            valueView.setTextColor(parseColor)
                            // Only this branch sets the value and unit typefaces from isBold; the
                            // other two branches leave the value view's typeface as inflated.
                            if (footItem.isBold) {
                                unitView.setTypeface(Typeface.DEFAULT_BOLD)
                                valueView.setTypeface(Typeface.DEFAULT_BOLD)
                            } else {
                                unitView.setTypeface(Typeface.DEFAULT)
                                valueView.setTypeface(Typeface.DEFAULT)
                            }
                        }
                        // The extra line shows only for non-empty otherDes and takes the row
                        // color.
                        if (footItem.otherDes.length > 0) {
                            extraInfoView.setVisibility(View.VISIBLE)
                            extraInfoView.setText(footItem.otherDes)
                            extraInfoView.setTextColor(parseColor)
                        } else {
                            extraInfoView.setVisibility(View.GONE)
                        }
                        // A coupon row becomes clickable only when the activity has coupons. The
                        // listener goes on the value view's parent, so the whole right-hand area
                        // responds, and the details button is hidden.
                        if (footItem.footName.contains("优惠券") && activity.coupons.isNotEmpty()) {
                            detailsButton.setVisibility(View.GONE)
                            valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_right, 0)
                            valueView.setCompoundDrawablePadding((activity.resources.displayMetrics.density * 5.0f).toInt())
                            val parent = valueView.parent
                            if (parent is View) {
                                parent.setClickable(true)
                                parent.setFocusable(true)
                                parent.setOnClickListener(SubmitOrderClickListener(activity, 1))
                            }
                            Log.d("SubmitOrderActivity", "renderFootList: 优惠券 - 右侧整个区域可点击, couponList.size=${activity.coupons.size}")
                        } else if (footItem.isShowDetailsBtn) {
                            Log.d("SubmitOrderActivity", "renderFootList: footName=${footItem.footName}, isShowDetailsBtn=${footItem.isShowDetailsBtn}")
                            valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            if (footItem.footName.contains("实付合计")) {
                                detailsButton.setVisibility(View.VISIBLE)
                                detailsButton.setText("明细")
                                detailsButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_bottom_single, 0)
                                detailsButton.setTextColor(Color.parseColor("#1A1A1A"))
                                detailsButton.setOnClickListener(SubmitOrderClickListener2(activity, 1))
                                Log.d("SubmitOrderActivity", "renderFootList: 实付合计 - 显示'明细'和向下箭头")
                            } else {
                                detailsButton.setVisibility(View.VISIBLE)
                                detailsButton.setText("")
                                detailsButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_bottom_single, 0)
                                detailsButton.setTextColor(parseColor)
                                detailsButton.setOnClickListener { Log.d("SubmitOrderActivity", "renderFootList: 点击其他详情按钮 " + footItem.footName) }
                                Log.d("SubmitOrderActivity", "renderFootList: 其他 - 仅显示向下箭头")
                            }
                        } else {
                            // All other rows clear any arrow left on the value view and hide the
                            // details button.
                            valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            detailsButton.setVisibility(View.GONE)
                        }
                        binding.footContainer.addView(footView)
                        i++
                    }
                }
                // payDetails is stored only when present, so a null here keeps whatever value the
                // activity already had.
                val payDetails = orderGoodInfoResponse.payDetails
                if (payDetails != null) {
                    activity.payDetails = payDetails
                    Log.d("SubmitOrderActivity", "handleOrderGoodInfo: payDetails saved, goodList size = " + payDetails.payGoodList.size + ", footList size = " + payDetails.footList.size)
                }
                val payDes = orderGoodInfoResponse.payDes
                // showType 1 formats payAmount with sizes 12, 24 and 12. showType 2 styles the
                // payDes text. Any other value leaves payAmountText as it was. The discount text
                // below is handled for every showType.
                if (payDes != null) {
                    val showType = payDes.showType
                    if (showType != 1) {
                        if (showType == 2) {
                            // Enlarge the leading digits of the description
                            val desText = payDes.payDes
                            val spannableString = SpannableString(desText)
                            val length = desText.length
                            var digitCount = 0
                            var index = 0
                            // Measures the run of leading digits. For "15元" the loop stops at
                            // index 2, so digitCount is 2: "15" is drawn 24sp and bold, and "元"
                            // 12sp. Text that does not start with a digit is shown unstyled.
                            while (index < length && Character.isDigit(desText[index])) {
                                digitCount = index + 1
                                index = digitCount
                            }
                            if (digitCount > 0) {
                                spannableString.setSpan(AbsoluteSizeSpan(24, true), 0, digitCount, 33)
                                spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, digitCount, 33)
                                if (digitCount < desText.length) {
                                    spannableString.setSpan(AbsoluteSizeSpan(12, true), digitCount, desText.length, 33)
                                }
                            }
                            binding.payAmountText.setText(spannableString)
                        }
                    } else {
                        binding.payAmountText.setText(payDes.payAmount.formatAmount(12, 24, 12))
                    }
                    // An empty discountDes hides the view. A color that fails to parse is logged
                    // and leaves the current text color unchanged.
                    if (payDes.discountDes.length > 0) {
                        binding.discountText.setVisibility(View.VISIBLE)
                        binding.discountText.setText(payDes.discountDes)
                        if (payDes.discountDesColor.length > 0) {
                            try {
                                binding.discountText.setTextColor(Color.parseColor(payDes.discountDesColor))
                            } catch (e: IllegalArgumentException) {
                                Log.e("SubmitOrderActivity", "Invalid color format: " + payDes.discountDesColor, e)
                            }
                        }
                    } else {
                        binding.discountText.setVisibility(View.GONE)
                    }
                    Log.d("SubmitOrderActivity", "handleOrderGoodInfo: payDes processed - showType=" + payDes.showType + ", discountDes=" + payDes.discountDes)
                }
                if (orderGoodInfoResponse.prompt.length > 0) {
                    Log.d("SubmitOrderActivity", "handleOrderGoodInfo: prompt = " + orderGoodInfoResponse.prompt)
                }
                // Rebuilds selectedGoodItems the same way as displayGoodItems: only goods with a
                // matching local order item, using the adapter's selection and count. With an
                // empty goodList it stays empty.
                val goodList = orderGoodInfoResponse.goodList
                activity.selectedGoodItems.clear()
                for (goodInfo in goodList) {
                    val orderItems = activity.orderItems
                    var orderItem: OrderItem? = null
                    if (orderItems != null) {
                        for (candidate in orderItems) {
                            if (candidate.waterGood.goodId == goodInfo.goodId) {
                                orderItem = candidate
                                break
                            }
                        }
                    }
                    if (orderItem != null) {
                        val selectedModelIndex = activity.productAdapter.getSelectedModelIndex(goodInfo.goodId)
                        val cartCount = activity.productAdapter.getCartCount(goodInfo.goodId)
                        // Same bound check as for displayGoodItems: an index past the current
                        // model list skips the good.
                        if (selectedModelIndex < goodInfo.goodModelList.size) {
                            val goodModel = goodInfo.goodModelList[selectedModelIndex]
                            activity.selectedGoodItems.add(OrderGoodItem(goodInfo.goodId, goodModel.modelId, goodModel.materialCode, "", cartCount, goodModel.unitPrice, 0.0, 0, "", goodModel.payTicketQty))
                        }
                    }
                }
                // The recommend request is sent only when displayGoodItems has entries. It uses a
                // silent dialog, and a new instance with kind 1 handles the reply. When no request
                // is sent, the add-on panel keeps its previous state.
                if (activity.displayGoodItems.isNotEmpty()) {
                    activity.requestWithDialog(ApiConfig.resolveUrl("Mall_Active/GetOrderRecommendActive"), GetOrderRecommendActiveRequest(3, activity.displayGoodItems), OrderRecommendActiveResponse::class.java, activity.createSilentDialog(), OrderResponseCallback(activity, 1))
                }
            }

            else -> {
                val activity = this.activity
                // As in the kind 0 branch, null data passes this cast, while data of any other
                // type throws ClassCastException.
                val orderRecommendActiveResponse = data as OrderRecommendActiveResponse?
                if (code == 1 && orderRecommendActiveResponse != null) {
                    // On success the whole response is stored on the activity before any view
                    // changes. A failed code or null data changes nothing, so the panel keeps its
                    // previous state.
                    activity.recommendResponse = orderRecommendActiveResponse
                    val binding = activity.binding
                    val activeCode = orderRecommendActiveResponse.activeCode
                    // The panel shows only when activeCode is non-empty and saleGood is present;
                    // otherwise it is hidden.
                    if (!activeCode.isNullOrEmpty() && orderRecommendActiveResponse.saleGood != null) {
                        val saleGood = orderRecommendActiveResponse.saleGood
                        if (saleGood != null) {
                            binding.saleGoodLayout.setVisibility(View.VISIBLE)
                            // An empty image URL skips loading, so goodImage keeps whatever it
                            // showed before.
                            if (saleGood.materialImg.length > 0) {
                                Glide.get(activity).requestManagerRetriever.get(activity).load(saleGood.materialImg).into(binding.goodImage)
                            }
                            binding.materialName.setText(saleGood.materialName)
                            binding.materialModel.setText("规格：" + saleGood.materialModel)
                            // The discount layout needs an original price above zero and above the
                            // unit price. With original 20 and unit 15, the tag shows, the unit
                            // price is followed by an 8sp label, and the original price reads
                            // "￥20.00售价" in gray at 10sp with paint flags 16.
                            if (saleGood.originalPrice > 0.0 && saleGood.originalPrice > saleGood.unitPrice) {
                                binding.originalPriceTag.setVisibility(View.VISIBLE)
                                val priceBuilder = SpannableStringBuilder()
                                priceBuilder.append(saleGood.unitPrice.formatAmount())
                                val priceLength = priceBuilder.length
                                priceBuilder.append(" 顺手巨优惠")
                                priceBuilder.setSpan(AbsoluteSizeSpan(8, true), priceLength, priceBuilder.length, 33)
                                binding.unitPriceText.setText(priceBuilder)
                                binding.originalPriceText.setVisibility(View.VISIBLE)
                                binding.originalPriceText.setText("￥" + String.format("%.2f", saleGood.originalPrice) + "售价")
                                binding.originalPriceText.getPaint().setFlags(16)
                                binding.originalPriceText.getPaint().setAntiAlias(true)
                                binding.originalPriceText.setTextColor(Color.parseColor("#ff999999"))
                                binding.originalPriceText.setTextSize(10.0f)
                            } else {
                                // Otherwise the unit price itself goes into originalPriceText in
                                // green with an 8sp "售价" suffix. Its paint flags are reset to 0,
                                // so flags set by an earlier discount reply do not carry over.
                                binding.originalPriceTag.setVisibility(View.GONE)
                                binding.originalPriceText.setVisibility(View.VISIBLE)
                                val priceBuilder = SpannableStringBuilder()
                                priceBuilder.append(saleGood.unitPrice.formatAmount())
                                val priceLength = priceBuilder.length
                                priceBuilder.append("售价")
                                priceBuilder.setSpan(AbsoluteSizeSpan(8, true), priceLength, priceBuilder.length, 33)
                                binding.originalPriceText.setText(priceBuilder)
                                binding.originalPriceText.getPaint().setFlags(0)
                                binding.originalPriceText.getPaint().setAntiAlias(true)
                                binding.originalPriceText.setTextColor(Color.parseColor("#00A73B"))
                            }
                            // The listeners and the initial state are set up only once
                            if (!activity.pendingRefresh) {
                                // Nothing in this class resets pendingRefresh, so shownCount and
                                // isExpanded start at 1 and false only on the first successful
                                // reply. Later replies keep the current values and reuse the
                                // listeners set here.
                                activity.shownCount = 1
                                activity.isExpanded = false
                                activity.pendingRefresh = true
                                val childLayout = binding.saleGoodLayout.getChildAt(1) as? RelativeLayout
                                // Each tap flips isExpanded and leaves the redraw to the
                                // activity's updateExpandedLayout. The code below only reflects
                                // the state as it stood when this reply arrived.
                                binding.ivRecommendToggle.setOnClickListener {
                                    activity.isExpanded = !activity.isExpanded
                                    activity.updateExpandedLayout()
                                }
                                // The minus and plus buttons get the kind 2 listeners, while the
                                // coupon and total rows above use kind 1.
                                binding.minusButton.setOnClickListener(SubmitOrderClickListener(activity, 2))
                                binding.plusButton.setOnClickListener(SubmitOrderClickListener2(activity, 2))
                            }
                            // The count text and arrow icon are refreshed from shownCount and
                            // isExpanded on every successful reply, not only the first.
                            binding.tvShownCount.setText(activity.shownCount.toString())
                            binding.ivRecommendToggle.setImageResource(if (activity.isExpanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
                            // The cast assumes ivRecommendToggle sits inside a RelativeLayout. Any
                            // other parent throws ClassCastException.
                            val layoutParams = binding.ivRecommendToggle.getLayoutParams() as RelativeLayout.LayoutParams
                            val density = activity.resources.displayMetrics.density
                            // The collapsed state adds 4dp of top and right margin and 8dp of
                            // padding on every side; the expanded state removes both. At density
                            // 3.0 that is 12 px of margin and 24 px of padding.
                            if (activity.isExpanded) {
                                layoutParams.topMargin = 0
                                layoutParams.rightMargin = 0
                            } else {
                                val margin = 4.0f * density
                                layoutParams.topMargin = margin.toInt()
                                layoutParams.rightMargin = margin.toInt()
                            }
                            // Setting the params back makes the view lay itself out again with the
                            // changed margins.
                            binding.ivRecommendToggle.setLayoutParams(layoutParams)
                            val padding = 8.0f * density
                            if (activity.isExpanded) {
                                binding.ivRecommendToggle.setPadding(0, 0, 0, 0)
                            } else {
                                binding.ivRecommendToggle.setPadding(padding.toInt(), padding.toInt(), padding.toInt(), padding.toInt())
                            }
                            // The recommendation list under the panel is visible only while
                            // expanded.
                            binding.llRecommendList.setVisibility(if (activity.isExpanded) View.VISIBLE else View.GONE)
                        } else {
                            binding.saleGoodLayout.setVisibility(View.GONE)
                        }
                    } else {
                        binding.saleGoodLayout.setVisibility(View.GONE)
                    }
                }
            }
        }
    }
}
