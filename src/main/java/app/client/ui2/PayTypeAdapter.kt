/*
 * Binds one row per payment type in a selectable list. selectedPosition marks the single
 * highlighted row, and only that row can expand the extra panels. convert reads balance,
 * goodItems, elcGoods and onlinePayEnabled on every bind, so the host must set them before the
 * list is bound. For pay type "1004" when selected, convert totals ticket counts from goodItems
 * via sumTicketQty, shows the balances, and hands each matching elcGoods entry to bindElcItem.
 * Taps on those entries only report a delta through onElcGoodClick, so the host must update the
 * quantities and rebind.
 */
package app.client.ui2

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import base.ItemAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.model.Balance
import com.syravel.kinbos.app.client.model.ElcGoodResponse
import com.syravel.kinbos.app.client.model.OrderGoodItem
import com.syravel.kinbos.app.client.model.PayType

class PayTypeAdapter : ItemAdapter<PayType>(R.layout.item_pay_type) {

    /**
     * Index of the highlighted row. It starts at 0, so the first row is selected until
     * selectPosition is called; it is never range-checked, which is why getSelectedItem guards it.
     */
    var selectedPosition = 0
    /**
     * Read during bind; when null, the balance titles and due texts of the ticket panels are not
     * written at all.
     */
    var balance: Balance? = null
    /**
     * Called with a ticket good and a delta: +1 from the cart icon or plus, -1 from minus.
     */
    var onElcGoodClick: ((ElcGoodResponse, Int) -> Unit)? = null
    /** Told a ticket good's new quantity by the click listeners of its cart, minus and plus (ImageClickListener 0, DialogActionClickListener 0, MultiActionClickListener 1). */
    var onQuantityChange: ((ElcGoodResponse, Int) -> Unit)? = null
    /**
     * Order items whose material codes split the ticket totals and decide whether the second panel
     * appears.
     */
    var goodItems: List<OrderGoodItem> = emptyList() // 用于筛选
    /**
     * Searched by elcType: the first entry with 1 fills the first panel, the first with 2 fills
     * the second.
     */
    var elcGoods: List<ElcGoodResponse> = emptyList() // 电子币 1/2

    // 选中时是否在名称后追加红色的“线上支付”
    var onlinePayEnabled: Boolean = false

    override fun convert(holder: BaseViewHolder, item: PayType) {
        val payType = item
        // Selection comes from the holder's adapter position, so selectPosition must notify both
        // the old and the new row for the highlight to move.
        val isSelected = holder.adapterPosition == selectedPosition

        if (isSelected && onlinePayEnabled) {
            // 构建：支付方式名称 + 红色的线上支付
            val span = android.text.SpannableStringBuilder()
            span.append(payType.payTypeName)
            // The red span starts right after the name: a six-character name gives redStart 6, and
            // with the seven-character suffix the span covers 6 until 13.
            val redStart = span.length
            span.append("  +线上支付")
            span.setSpan(
                android.text.style.ForegroundColorSpan(Color.parseColor("#EB3030")),
                redStart,
                span.length,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.getView<TextView>(R.id.tvPayTypeName).text = span
        } else {
            holder.setText(R.id.tvPayTypeName, payType.payTypeName)
        }

        // 图标
        val ivIcon = holder.getView<ImageView>(R.id.ivPayTypeIcon)
        // An empty icon URL hides the image; otherwise Glide shows the unchecked mipmap while
        // loading and on error.
        if (payType.payTypeIcon.isNotEmpty()) {
            ivIcon.visibility = View.VISIBLE
            Glide.with(context).load(payType.payTypeIcon).placeholder(R.mipmap.icon_uncheck).error(R.mipmap.icon_uncheck).into(ivIcon)
        } else {
            ivIcon.visibility = View.GONE
        }

        // 提示语：仅 1001 支付方式显示
        if (payType.payType == "1001" && payType.payTypePrompt.isNotEmpty()) {
            holder.setText(R.id.tvPayTypePrompt, payType.payTypePrompt)
            holder.setVisible(R.id.tvPayTypePrompt, true)
        } else {
            holder.setVisible(R.id.tvPayTypePrompt, false)
        }

        // 选中图标
        holder.setImageResource(R.id.ivSelected, if (isSelected) R.mipmap.icon_check else R.mipmap.icon_uncheck)

        // --- 电子币模块控制 (1004) ---
        if (payType.payType == "1004" && isSelected) {
            // 18.9L 与 12L 商品所需的水票总数
            val qty189 = sumTicketQty { it.materialCode != "0000000519" }
            // The two totals partition goodItems: each item counts toward exactly one of them,
            // split on material code 0000000519.
            val qty12 = sumTicketQty { it.materialCode == "0000000519" }
            
            // 订单商品中是否包含 12L 物料
            val hasPurified = goodItems.any { it.materialCode == "0000000519" }

            // 1. 18.9L 模块 (View R.id.llElcModule)
            holder.getView<View>(R.id.llElcModule).visibility = View.VISIBLE
            balance?.let {
                // Converted with toInt(); the zero check below decides both the red highlight and
                // the shortage label.
                val count189 = it.balanceQty189.toInt()
                val text189 = "18.9L电子水 (余${count189}桶)"
                
                if (count189 == 0) {
                    val span189 = android.text.SpannableStringBuilder(text189)
                    val start189 = text189.indexOf("(余")
                    // The +2 covers both characters of "桶)": for "18.9L电子水 (余0桶)" the span runs
                    // from 9 to 14, the end of the text, so the whole bracket turns red.
                    val end189 = text189.indexOf("桶)") + 2
                    span189.setSpan(android.text.style.ForegroundColorSpan(Color.parseColor("#EB3030")), start189, end189, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.getView<TextView>(R.id.tvElcTitle1).text = span189
                } else {
                    holder.setText(R.id.tvElcTitle1, text189)
                }

                // A zero balance takes precedence over the order's need; otherwise the due count
                // shows only when positive, e.g. qty189 of 3 gives "-3桶".
                if (count189 == 0) {
                    holder.setText(R.id.tvToBePaid1, "余额不足")
                    holder.setVisible(R.id.tvToBePaid1, true)
                } else if (qty189 > 0) {
                    holder.setText(R.id.tvToBePaid1, "-${qty189}桶")
                    holder.setVisible(R.id.tvToBePaid1, true)
                } else {
                    holder.setVisible(R.id.tvToBePaid1, false)
                }
            }
            // Shown only if elcGoods has an elcType 1 entry; otherwise the item container is
            // removed from the layout.
            val res189 = elcGoods.find { it.elcType == 1 }
            if (res189 != null) {
                holder.setVisible(R.id.llElcItem1, true)
                bindElcItem(holder, R.id.llElcItem1, res189)
            } else {
                holder.setGone(R.id.llElcItem1, true)
            }

            // 2. 12L 电子水 模块 (View R.id.llElcModule2)
            if (hasPurified) {
                // The second panel appears only when some order item has material code 0000000519,
                // the same code the qty12 filter uses.
                holder.getView<View>(R.id.llElcModule2).visibility = View.VISIBLE
                balance?.let {
                    val count12 = it.balanceQty12.toInt()
                    val text12 = "12L电子水 (余${count12}桶)"
                    
                    if (count12 == 0) {
                        val span12 = android.text.SpannableStringBuilder(text12)
                        val start12 = text12.indexOf("(余")
                        val end12 = text12.indexOf("桶)") + 2
                        span12.setSpan(android.text.style.ForegroundColorSpan(Color.parseColor("#EB3030")), start12, end12, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        holder.getView<TextView>(R.id.tvElcTitle2).text = span12
                    } else {
                        holder.setText(R.id.tvElcTitle2, text12)
                    }

                    if (count12 == 0) {
                        holder.setText(R.id.tvToBePaid2, "余额不足")
                    } else {
                        // Unlike the first panel, any nonzero balance shows the due text here, so
                        // a total of 0 reads "-0桶".
                        holder.setText(R.id.tvToBePaid2, "-${qty12}桶")
                    }
                }
                val res12 = elcGoods.find { it.elcType == 2 }
                if (res12 != null) {
                    holder.setVisible(R.id.llElcItem2, true)
                    bindElcItem(holder, R.id.llElcItem2, res12)
                } else {
                    holder.setGone(R.id.llElcItem2, true)
                }
            } else {
                holder.getView<View>(R.id.llElcModule2).visibility = View.GONE
            }
        } else {
            // Any row that is not the selected "1004" row hides both panels, which also clears
            // them from recycled views.
            holder.getView<View>(R.id.llElcModule).visibility = View.GONE
            holder.getView<View>(R.id.llElcModule2).visibility = View.GONE
        }
    }

    /**
     * Fills one ticket-good container found inside the row, so the same child ids under llElcItem1
     * and llElcItem2 stay separate.
     */
    fun bindElcItem(holder: BaseViewHolder, containerId: Int, res: ElcGoodResponse) {
        val container = holder.itemView.findViewById<View>(containerId)
        // 图标
        Glide.with(context).load(res.materialIcon).placeholder(R.mipmap.icon_good_placeholder).error(R.mipmap.icon_good_placeholder).into(container.findViewById<ImageView>(R.id.ivItemImg))
        // 标题
        container.findViewById<TextView>(R.id.tvItemTitle).text = res.elcActiveName
        // 规格
        container.findViewById<TextView>(R.id.tvItemSpec).text = "规格：" + res.modelName
        // 价格
        container.findViewById<TextView>(R.id.tvItemPrice).text = "¥${String.format("%.2f", res.unitPrice)}"
        val tvQty = container.findViewById<TextView>(R.id.tvNum)
        tvQty.text = res.qty.toString()

        val ivCart = container.findViewById<ImageView>(R.id.ivCartHelp)
        // A positive qty puts the item into its in-cart state: red cart icon, zero margins and
        // visible minus/plus controls.
        val hasQty = res.qty > 0
        ivCart.setImageResource(if (hasQty) R.mipmap.icon_cart_red else R.mipmap.icon_uncheck)

        // The cast requires ivCartHelp to sit in a RelativeLayout. Margins are converted from dp
        // to pixels, e.g. density 3.0 makes margin10 30 px.
        val params = ivCart.layoutParams as android.widget.RelativeLayout.LayoutParams
        val density = context.resources.displayMetrics.density
        val margin10 = (10 * density).toInt()
        
        if (hasQty) {
            // 有数量时边距归零
            params.topMargin = 0
            params.rightMargin = 0
        } else {
            // 无数量时留出 10dp 边距
            params.topMargin = margin10
            params.rightMargin = margin10
        }
        // Reassigning the params makes the view lay out again with the changed margins.
        ivCart.layoutParams = params

        val layoutControl = container.findViewById<View>(R.id.layoutControl)
        val ivMinus = container.findViewById<ImageView>(R.id.ivMinus)
        val ivPlus = container.findViewById<ImageView>(R.id.ivPlus)

        layoutControl.visibility = if (hasQty) View.VISIBLE else View.GONE

        // 交互：点击购物车图标
        ivCart.setOnClickListener {
            // The cart icon adds one, like plus. res.qty is not changed here, so the host must
            // update it and rebind for the count to move.
            onElcGoodClick?.invoke(res, 1)
        }

        // 交互：加减号
        ivMinus.setOnClickListener {
            onElcGoodClick?.invoke(res, -1)
        }
        ivPlus.setOnClickListener {
            onElcGoodClick?.invoke(res, 1)
        }
    }

    /**
     * Sums payTicketQty times qty over the items that pass the filter: items (qty 2, ticket 1) and
     * (qty 1, ticket 3) give 5, and no match gives 0.
     */
    fun sumTicketQty(materialFilter: (OrderGoodItem) -> Boolean): Int {
        return goodItems.filter(materialFilter).sumOf {
            val goodQty = it.qty
            it.payTicketQty * goodQty
        }
    }

    fun getSelectedItem(): PayType? {
        // Returns null when selectedPosition lies outside the current data, e.g. after the list
        // shrinks.
        return if (selectedPosition in data.indices) data[selectedPosition] else null
    }

    fun selectPosition(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        // Both rows are rebound so the old one loses and the new one gains the check icon and
        // panels; passing the current index rebinds one row twice.
        notifyItemChanged(old)
        notifyItemChanged(selectedPosition)
    }
}
