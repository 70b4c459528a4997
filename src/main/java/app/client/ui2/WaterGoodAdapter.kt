/*
 * Shows water goods as rows with spec tags, a price and an add/minus counter. Per-good state lives
 * in two maps keyed by goodId: the chosen spec index and the cart count. convert reads both maps
 * on each bind, while tag taps and onChildClick write them, rebind the row and report through
 * onSelectionChanged or onQuantityChanged. The cart count is kept per good, not per spec, so
 * switching specs keeps the count, while the purchase limit comes from the currently chosen spec.
 * getCartItems joins the count map with the current data.
 */
package app.client.ui2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.model.WaterGood
import com.google.android.flexbox.FlexboxLayout
import app.toast.ToastUtil
import app.util.formatAmount
import app.validate.FormValidator

class WaterGoodAdapter : BaseQuickAdapter<WaterGood, BaseViewHolder>(R.layout.item_water_good) {

    // 记录每个商品的当前选中规格索引 <goodId, currentSpecsIndex>
    val selectedModelIndexes = mutableMapOf<Int, Int>()

    // 记录加入购物车的数量 <goodId, quantity>
    val cartCounts = mutableMapOf<Int, Int>()

    var onSelectionChanged: ((WaterGood, Int) -> Unit)? = null
    /**
     * Reported with the new count after each successful add and after every minus tap.
     */
    var onQuantityChanged: ((WaterGood, Int) -> Unit)? = null

    // 数量变化的防抖任务 <goodId, Runnable>
    val quantityChangeDebounceMap = mutableMapOf<Int, Runnable>()

    init {
        // Registers the two buttons so the library reports their taps as child clicks rather than
        // row clicks.
        addChildClickViewIds(R.id.btnAdd, R.id.btnMinus)
    }

    override fun convert(holder: BaseViewHolder, item: WaterGood) {
        val waterGood = item

        // 1. 基本信息
        holder.setText(R.id.tvGoodName, waterGood.goodName)

        // 2. 图片显示逻辑 (优先规格图，其次主图)
        val goldId = waterGood.goodId
        // getOrPut stores the default 0 for a good seen for the first time, so the first spec
        // stays chosen until a tag is tapped.
        val selectedIdx = selectedModelIndexes.getOrPut(goldId) { 0 }
        // A stored index beyond the spec list falls back to the main image, and so does an empty
        // spec image.
        val displayImg = if (waterGood.goodModelList.isNotEmpty() && selectedIdx < waterGood.goodModelList.size) {
            waterGood.goodModelList[selectedIdx].goodModelImg.takeIf { it.isNotEmpty() } ?: waterGood.goodImg
        } else {
            waterGood.goodImg
        }
        if (displayImg.isNotEmpty()) {
            com.bumptech.glide.Glide.with(context).load(displayImg).into(holder.getView<ImageView>(R.id.ivImg))
        } else {
            // Clearing both the Glide request and the drawable stops a recycled row from showing
            // the previous good's image.
            com.bumptech.glide.Glide.with(context).clear(holder.getView<ImageView>(R.id.ivImg))
            holder.getView<ImageView>(R.id.ivImg).setImageDrawable(null)
        }

        // 3. 规格标签动态生成 (FlexboxLayout)
        val flexboxSpecs = holder.getView<FlexboxLayout>(R.id.flexboxSpecs)
        // Tags are rebuilt on every bind, so the old ones must be removed first or each rebind
        // would duplicate them.
        flexboxSpecs.removeAllViews()

        // 只有一个规格时不显示选中样式
        val isSingleSpec = waterGood.goodModelList.size == 1

        waterGood.goodModelList.forEachIndexed { index, model ->
            val tagView = LayoutInflater.from(context).inflate(R.layout.item_spec_tag, flexboxSpecs, false) as TextView
            tagView.text = model.modelName

            if (!isSingleSpec) {
                if (index == selectedIdx) {
                    // 选中样式
                    tagView.setBackgroundResource(R.drawable.bg_btn_green)
                    tagView.setTextColor(Color.parseColor("#00A73B"))
                } else {
                    // 未选中样式
                    tagView.setBackgroundResource(R.drawable.bg_btn_cancel)
                    tagView.setTextColor(Color.parseColor("#666666"))
                }
            } else {
                // 单个规格：无背景、无左内边距
                tagView.setBackgroundResource(0)
                tagView.setTextColor(Color.parseColor("#666666"))
                // Only the left padding is zeroed; the other three keep the values from the tag
                // layout.
                tagView.setPadding(0, tagView.paddingTop, tagView.paddingRight, tagView.paddingBottom)
            }

            tagView.setOnClickListener {
                selectedModelIndexes[goldId] = index
                // Rebinds this row so the tag styles, image and price follow the new spec; the
                // cart count is left unchanged.
                notifyItemChanged(holder.adapterPosition)
                onSelectionChanged?.invoke(waterGood, index)
            }

            flexboxSpecs.addView(tagView)
        }

        // 4. 价格与标签更新
        // 电子支付标签显示
        if (waterGood.goodModelList.isNotEmpty() && selectedIdx < waterGood.goodModelList.size) {
            // The price and electronic-pay text follow the selected spec; when no valid spec
            // exists, both are hidden.
            val selectedModel = waterGood.goodModelList[selectedIdx]
            if (selectedModel.elcPayDes.isNotEmpty()) {
                holder.setText(R.id.tvElcPayDes, selectedModel.elcPayDes)
                holder.setVisible(R.id.tvElcPayDes, true)
            } else {
                holder.setVisible(R.id.tvElcPayDes, false)
            }

            // 价格显示
            holder.setText(R.id.tvPrice, selectedModel.unitPrice.formatAmount())
            holder.setVisible(R.id.tvPrice, true)
            holder.setVisible(R.id.tvOldPrice, false)
            holder.setVisible(R.id.tvPriceNote, false)
        } else {
            holder.setVisible(R.id.tvElcPayDes, false)
            holder.setText(R.id.tvPrice, "")
            holder.setVisible(R.id.tvPrice, false)
        }

        // 5. 购物车数量同步逻辑
        val qty = getCartCount(waterGood.goodId)
        val btnMinus = holder.getView<ImageView>(R.id.btnMinus)
        val tvCount = holder.getView<TextView>(R.id.tvCount)

        // Minus and count appear only for a positive count, consistent with cartCounts holding
        // only positive values.
        if (qty > 0) {
            btnMinus.visibility = View.VISIBLE
            tvCount.visibility = View.VISIBLE
            tvCount.text = qty.toString()
        } else {
            btnMinus.visibility = View.GONE
            tvCount.visibility = View.GONE
        }
    }

    // 处理加减按钮点击
    fun onChildClick(viewId: Int, position: Int) {
        // position indexes data directly, so it must be a current adapter position.
        val waterGood = data[position]
        if (viewId == R.id.btnAdd) {
            // 获取当前选中的规格
            val selectedIdx = selectedModelIndexes[waterGood.goodId] ?: 0

            // 限购校验
            val buyMaxQty = if (waterGood.goodModelList.isNotEmpty() && selectedIdx < waterGood.goodModelList.size) {
                waterGood.goodModelList[selectedIdx].buyMaxQty
            } else {
                0 // 无限制
            }

            val oldQty = getCartCount(waterGood.goodId)
            var targetQty = getCartCount(waterGood.goodId)

            // With buyMaxQty 3, a count of 2 becomes 3 and is reported; a count of 3 stays as is,
            // and the toast below fires instead of a rebind.
            if (buyMaxQty <= 0 || targetQty < buyMaxQty) {
                targetQty++
                setCartCount(waterGood.goodId, targetQty)
            }

            // 如果数量没增加（达到上限），提示消息
            if (targetQty == oldQty && buyMaxQty > 0) {
                ToastUtil.show("最多只能购买${buyMaxQty}件")
            } else {
                notifyItemChanged(position)
                onQuantityChanged?.invoke(waterGood, targetQty)
            }
        } else if (viewId == R.id.btnMinus) {
            val goodId = waterGood.goodId
            val oldQty = getCartCount(goodId)
            var targetQty = 0
            // Minus on an empty count changes nothing but still rebinds and reports 0. Going from
            // 1 removes the entry, which keeps zeros out of cartCounts.
            if (oldQty > 0) {
                targetQty = oldQty - 1
                if (targetQty > 0) {
                    setCartCount(goodId, targetQty)
                } else {
                    cartCounts.remove(goodId)
                }
            }
            notifyItemChanged(position)
            onQuantityChanged?.invoke(waterGood, targetQty)
        }
    }

    /**
     * Keeps zero and negative counts out of the map, so presence in cartCounts means the good is
     * in the cart.
     */
    fun setCartCount(goodId: Int, count: Int) {
        if (count > 0) {
            cartCounts[goodId] = count
        } else {
            cartCounts.remove(goodId)
        }
    }

    fun getCartCount(goodId: Int): Int {
        return cartCounts[goodId] ?: 0
    }

    /**
     * Only goods in the current data are included, so counts for goods no longer listed are left
     * out. The map keys rely on WaterGood equality.
     */
    fun getCartItems(): Map<WaterGood, Int> {
        return data
            .filter { getCartCount(it.goodId) > 0 }
            .associateWith { getCartCount(it.goodId) }
    }

    /**
     * Does not rebind; the caller must refresh the row to show the new spec.
     */
    fun setSelectedModelIndex(goodId: Int, index: Int) {
        selectedModelIndexes[goodId] = index
    }

    /**
     * Unlike convert, reading the default 0 here does not store it.
     */
    fun getSelectedModelIndex(goodId: Int): Int {
        return selectedModelIndexes[goodId] ?: 0
    }
}
