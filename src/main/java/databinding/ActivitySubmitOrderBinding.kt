/*
 * Inflates activity_submit_order with no parent and looks up each view once, in the field
 * initializers, into a public field. The private constructor leaves inflate as the only way to
 * build one. A layout that lacks one of these IDs, or gives it a view of another type, therefore
 * fails when the binding is built rather than at first use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.suke.widget.SwitchButton
import com.syravel.kinbos.app.client.R

/**
 * The views of activity_submit_order that SubmitOrderActivity and its handlers use.
 */
class ActivitySubmitOrderBinding private constructor(@JvmField val root: View) {
    /**
     * Fields typed as plain View accept any kind of view under their ID; only their clicks and
     * visibility can be used without a cast.
     */
    @JvmField val rlAddress: View = root.findViewById(R.id.rlAddress)
    @JvmField val tvAddress: TextView = root.findViewById(R.id.tvAddress)
    @JvmField val tvPhone: TextView = root.findViewById(R.id.tvPhone)
    @JvmField val rvProduct: RecyclerView = root.findViewById(R.id.rvProduct)
    @JvmField val rvPayType: RecyclerView = root.findViewById(R.id.rvPayType)
    @JvmField val swBookWater: SwitchButton = root.findViewById(R.id.swBookWater)
    @JvmField val tvBookTime: TextView = root.findViewById(R.id.tvBookTime)
    @JvmField val tvDeliveryTime: TextView = root.findViewById(R.id.tvDeliveryTime)
    @JvmField val tvFixedTime: TextView = root.findViewById(R.id.tvFixedTime)
    @JvmField val layoutRemark: View = root.findViewById(R.id.layoutRemark)
    @JvmField val tvRemark: TextView = root.findViewById(R.id.tvRemark)
    @JvmField val tvRechargeCard: TextView = root.findViewById(R.id.tvRechargeCard)
    @JvmField val layoutSurvey: View = root.findViewById(R.id.layoutSurvey)
    @JvmField val layoutRecommend: View = root.findViewById(R.id.layoutRecommend)
    /**
     * From here on, several field names do not follow their layout IDs. This one reads
     * llShunShouGou, and the rest read the ID shown on their own line, so search by ID when
     * changing the layout.
     */
    @JvmField val saleGoodLayout: LinearLayout = root.findViewById(R.id.llShunShouGou)
    @JvmField val goodImage: ImageView = root.findViewById(R.id.ivGoodImg)
    @JvmField val materialName: TextView = root.findViewById(R.id.tvGoodName)
    @JvmField val materialModel: TextView = root.findViewById(R.id.tvModelName)
    @JvmField val unitPriceText: TextView = root.findViewById(R.id.tvUnitPrice)
    @JvmField val originalPriceText: TextView = root.findViewById(R.id.tvOriginalPrice)
    /**
     * originalPriceTag is bound to tvDiscountTip, not to an ID matching its name.
     */
    @JvmField val originalPriceTag: View = root.findViewById(R.id.tvDiscountTip)
    @JvmField val ivRecommendToggle: ImageView = root.findViewById(R.id.ivRecommendToggle)
    @JvmField val llRecommendList: LinearLayout = root.findViewById(R.id.llRecommendList)
    @JvmField val minusButton: View = root.findViewById(R.id.ivShunShouGouMinus)
    @JvmField val plusButton: View = root.findViewById(R.id.ivShunShouGouPlus)
    @JvmField val tvShownCount: TextView = root.findViewById(R.id.tvShownCount)
    @JvmField val footContainer: LinearLayout = root.findViewById(R.id.llFootContainer)
    @JvmField val payAmountText: TextView = root.findViewById(R.id.tvRealPay)
    @JvmField val discountText: TextView = root.findViewById(R.id.tvDiscount)
    @JvmField val tvSubmitOrder: TextView = root.findViewById(R.id.tvSubmitOrder)
    @JvmField val viewMask: View = root.findViewById(R.id.viewMask)

    companion object {
        // JvmStatic lets Java callers write ActivitySubmitOrderBinding.inflate(...). Because the
        // parent is null, the root's layout_ attributes have no parent to resolve against and are
        // not applied at inflation.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySubmitOrderBinding =
            ActivitySubmitOrderBinding(inflater.inflate(R.layout.activity_submit_order, null, false))
    }
}
