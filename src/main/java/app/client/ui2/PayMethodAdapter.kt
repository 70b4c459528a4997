/*
 * Lists payment methods, each row showing an icon from a drawable resource and a name, with the
 * promotion text always hidden. Row clicks go to an OrderActionClickListener built from this
 * adapter, the item and the constant 2. onItemClick is exposed as a public property, reachable
 * through the adapter passed to that listener. Callers fill getPayMethods and must notify the
 * adapter after changing it.
 */
package app.client.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.click.OrderActionClickListener
import app.ui.binding.PayMethodBinding
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.model.PayMethod

class PayMethodAdapter(val onItemClick: (PayMethod) -> Unit) : RecyclerView.Adapter<PayMethodAdapter.PayMethodViewHolder>() {
    private val payMethods = ArrayList<PayMethod>()

    fun getPayMethods(): MutableList<PayMethod> {
        return payMethods
    }

    override fun getItemCount(): Int {
        return getPayMethods().size
    }

    override fun onBindViewHolder(holder: PayMethodViewHolder, position: Int) {
        val item = getPayMethods().get(position)
        holder.binding.apply {
            icon.setImageResource(item.iconRes)
            name.text = item.payName
            tvPromotion.visibility = View.GONE
            // A new listener is set on every bind and replaces the one from the row's previous
            // item, so a recycled row clicks through to its current method.
            root.setOnClickListener(OrderActionClickListener(this@PayMethodAdapter, item, 2))
        }
    }

    /**
     * Lookup order is iv_pay_icon, tv_pay_name, tv_promotion, and the first absent id is named in
     * the exception. A root that is not a LinearLayout fails the cast.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayMethodViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pay_method, parent, false)
        // Tracks the id of the first required child that is missing
        var missingId = R.id.iv_pay_icon
        val icon = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.iv_pay_icon) as AppCompatImageView?
        if (icon != null) {
            missingId = R.id.tv_pay_name
            val name = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_pay_name) as AppCompatTextView?
            if (name != null) {
                missingId = R.id.tv_promotion
                val tvPromotion = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_promotion) as AppCompatTextView?
                if (tvPromotion != null) {
                    val binding = PayMethodBinding(view as LinearLayout, icon, name, tvPromotion)
                    return PayMethodViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Keeps the binding so that binding a row needs no further view lookups.
     */
    class PayMethodViewHolder(val binding: PayMethodBinding) : RecyclerView.ViewHolder(binding.root)
}
