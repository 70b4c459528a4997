/*
 * Lists the goods of a payment with image, name and price, plus an optional detail line. Callers
 * fill the list through getGoods and must notify the adapter themselves, since nothing here
 * signals changes. onCreateViewHolder resolves six required children into a PayGoodBinding.
 * onBindViewHolder fills the image, name, price and detail views from that binding for each
 * PayGoodItem.
 */
package app.client.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PayGoodBinding
import com.bumptech.glide.Glide
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.model.PayGoodItem
import app.util.formatAmount

class PayGoodAdapter : RecyclerView.Adapter<PayGoodAdapter.PayGoodViewHolder>() {
    private val goods = ArrayList<PayGoodItem>()

    fun getGoods(): MutableList<PayGoodItem> {
        return goods
    }

    override fun getItemCount(): Int {
        return getGoods().size
    }

    override fun onBindViewHolder(holder: PayGoodViewHolder, position: Int) {
        val item = getGoods().get(position)
        holder.binding.apply {
            Glide.with(image.context).load(item.goodImg)
                .into(image)
            name.text = item.goodName
            // showType 2 puts the payDes text where the amount would go and hides the detail line;
            // every other type shows the formatted total.
            if (item.showType == 2) {
                price.text = item.payDes
                detail.visibility = View.GONE
            } else {
                price.text = item.totalPrice.formatAmount()
                // The detail line appears only when the paid amount differs from the total: payDes
                // "X" with payAmount 12.5 gives "(X￥12.50)". Otherwise it is hidden, which also
                // resets a recycled row. The format call uses the default locale, so the decimal
                // separator follows the device.
                if (item.payAmount != item.totalPrice) {
                    detail.visibility = View.VISIBLE
                    detail.text = "(${item.payDes}￥${
                        "%.2f".format(item.payAmount)
                    })"
                } else {
                    detail.visibility = View.GONE
                }
            }

        }
    }

    /**
     * Children are looked up in the order iv_good, ll_price, tv_amount, tv_name, tv_pay_detail,
     * tv_total. If tv_amount is absent, for example, the exception names it and the later ids are
     * never checked. The root must be a RelativeLayout or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayGoodViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pay_good, parent, false)
        // Tracks the id of the first required child that is missing
        var missingId = R.id.iv_good
        val image = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.iv_good) as AppCompatImageView?
        if (image != null) {
            missingId = R.id.ll_price
            val priceLayout = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.ll_price) as LinearLayout?
            if (priceLayout != null) {
                missingId = R.id.tv_amount
                val amountText = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_amount) as AppCompatTextView?
                if (amountText != null) {
                    missingId = R.id.tv_name
                    val nameText = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_name) as AppCompatTextView?
                    if (nameText != null) {
                        missingId = R.id.tv_pay_detail
                        val payDetailText = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_pay_detail) as AppCompatTextView?
                        if (payDetailText != null) {
                            missingId = R.id.tv_total
                            val totalText = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_total) as AppCompatTextView?
                            if (totalText != null) {
                                val binding = PayGoodBinding(view as RelativeLayout, image, priceLayout, amountText,
                                    nameText, payDetailText, totalText)
                                return PayGoodViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Holds the binding so that each bind reaches the row's views without further lookups.
     */
    class PayGoodViewHolder(val binding: PayGoodBinding) : RecyclerView.ViewHolder(binding.root)
}
