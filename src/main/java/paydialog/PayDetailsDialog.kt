/*
 * Shows a bottom sheet with the purchased goods in a list and a footer of summary rows built from
 * PayDetails. Callers set the companion payDetails before showing; onViewCreated dismisses at once
 * if it is null, and onDestroyView nulls it again. onCreateView binds the root, close view, footer
 * container and list. onViewCreated fills the goods adapter and inflates one footer row per
 * footList entry, setting each row's weight, color and value text.
 */
package paydialog

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.client.ui2.PayGoodAdapter
import app.ui.binding.MainLayoutHolder
import com.syravel.kinbos.app.client.model.PayDetails
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util.formatAmount

class PayDetailsDialog : BottomSheetDialogFragment() {

    companion object {

        @JvmField
        var payDetails: PayDetails? = null
    }

    private var binding: MainLayoutHolder? = null

    lateinit var payGoodAdapter: PayGoodAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The three required views are checked in order, and id holds the last one tried, so the
        // exception names the missing view.
        val view = inflater.inflate(2131427429, container, false)
        var id = 2131231240
        val header = view.findViewById<AppCompatImageView>(id)
        if (header != null) {
            id = 2131231312
            val footer = view.findViewById<LinearLayout>(id)
            if (footer != null) {
                id = 2131231571
                val recycler = view.findViewById<RecyclerView>(id)
                if (recycler != null) {
                    val root = view as LinearLayout
                    binding = MainLayoutHolder(root, header, footer, recycler, 1)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清空绑定，给视图视图资源的释放
        binding = null
        // Because the shared field is cleared here, payDetails must be set again before the next
        // show.
        payDetails = null
    }

    override fun onStart() {
        super.onStart()
        // 设置窗口属性
        getDialog()?.window?.apply {
            setWindowAnimations(2131886366) // 动画
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        // 给父视图设置背景
        (getView()?.parent as? View)?.setBackgroundResource(2131165329)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 直接使用PayDetailsDialog的companion属性
        val details = payDetails
        if (details == null) {
            Log.e("PayDetailsDialog", "PayDetails is null")
            dismiss()
            return
        }

        // binding is non-null here since onCreateView sets it or throws.
        binding!!.apply {
            // 标题栏退出按钮
            (childView as View).setOnClickListener {
                dismiss()
            }
            payGoodAdapter = PayGoodAdapter()
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = payGoodAdapter
            }
            // 商品内容---购买的所有商品的详细内容
            payGoodAdapter.getGoods().clear()
            payGoodAdapter.getGoods().addAll(details.payGoodList)
            payGoodAdapter.notifyDataSetChanged()

            // 底部内容
            val footList = details.footList
            // 首先移除所有的视图
            val footer = childGroup as LinearLayout
            // Old rows are removed first, so rebuilding the footer never stacks duplicate rows.
            footer.removeAllViews()

            footList.forEach { item ->
                val itemView = layoutInflater.inflate(
                    2131427491,
                    footer,
                    false
                )

                val nameText = itemView.findViewById<TextView>(2131231856)
                val valueText = itemView.findViewById<TextView>(2131231857)

                nameText.text = item.footName
                val isBold = item.isBold
                if (isBold) {
                    nameText.typeface = Typeface.DEFAULT_BOLD
                    valueText.typeface = Typeface.DEFAULT_BOLD
                } else {
                    nameText.typeface = Typeface.DEFAULT
                    valueText.typeface = Typeface.DEFAULT
                }

                // 颜色设置
                val colorInt = try {
                    Color.parseColor(item.showColor) // 直接解析 showColor
                } catch (e: Exception) {
                    Log.e("PayDetailsDialog","renderFootList: 解析颜色失败 ${item.showColor}，使用默认颜色#333333", e)
                    Color.parseColor("#333333")
                }
                nameText.setTextColor(colorInt)
                valueText.setTextColor(colorInt)

                // Only rows whose unitName matches this exact string go through formatAmount;
                // others show unitName and footValue joined as they are.
                if (item.unitName == "\uffe5") {
                    // 带优惠券的显示
                    if (item.footName.contains("优惠券")) {
                        val priceTxt = item.footValue.formatAmount()
                        val text = SpannableStringBuilder().apply {
                            append("-")
                            append(priceTxt)
                            // The span covers index 0 to 1, which is only the minus sign, and
                            // fixes it at 10dp because the second argument marks the size as
                            // device-independent.
                            setSpan(AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        valueText.setText(text)
                    } else {
                        // 正常的显示
                        valueText.setText(item.footValue.formatAmount())
                    }
                } else {
                    valueText.setText(item.unitName + item.footValue)
                }
                footer.addView(itemView)
            }
        }
    }

}
