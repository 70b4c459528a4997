/*
 * Shows a bottom sheet listing coupons and reports the user's choice through callbacks. Callers
 * fill the companion fields coupons, onCouponSelected and onCouponConfirmed before showing it.
 * onCreateView binds the layout, onViewCreated reads the list and wires the adapter, and
 * onDestroyView clears both the binding and those shared fields. Picking an item or tapping the
 * close view dismisses the sheet.
 */
package paydialog

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.client.ui2.CouponAdapter
import app.ui.binding.RefreshLayoutHolder
import com.syravel.kinbos.app.client.model.Coupon
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CouponDialog : BottomSheetDialogFragment() {

    private var binding: RefreshLayoutHolder? = null

    lateinit var couponAdapter: CouponAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required view is looked up in turn, and id keeps the one last tried, so the
        // exception names the view that was missing. On success, binding is always set before
        // returning.
        val view = inflater.inflate(2131427426, container, false)
        var id = 2131231240
        val header = view.findViewById<AppCompatImageView>(id)
        if (header != null) {
            id = 2131231566
            val recycler = view.findViewById<RecyclerView>(id)
            if (recycler != null) {
                binding = RefreshLayoutHolder(view as LinearLayout, header, recycler, 1)
                return binding!!.layout
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清空绑定，给视图视图资源的释放
        binding = null
        // The companion fields are shared by every instance and are nulled here, so they must be
        // set again before each show.
        coupons = null
        onCouponSelected = null
        onCouponConfirmed = null
    }

    override fun onStart() {
        super.onStart()
        // 设置窗口属性
        getDialog()?.window?.apply {
            setWindowAnimations(2131886366)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        // 给父视图设置背景
        (getView()?.parent as? View)?.setBackgroundResource(2131165328)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 直接使用CouponDialog的companion属性
        val couponList = coupons
        if (couponList == null) {
            Log.e("CouponDialog", "CouponList is null")
            dismiss()
            return
        }

        // binding is non-null here because onCreateView either sets it or throws.
        binding!!.apply {
            (firstChild as View).setOnClickListener {
                dismiss()
            }

            // 初始化适配器
            couponAdapter = CouponAdapter().apply {
                itemClickListener = click@{ _, coupon ->
                    if (coupon != null) {
                        // Coupons with useState 1 are ignored: no callback runs and the sheet
                        // stays open.
                        if (coupon.useState == 1) return@click
                        // 可选的优惠卷
                        onCouponSelected?.invoke(coupon)
                        dismiss()
                    } else {
                        // 不使用优惠券
                        onCouponSelected?.invoke(null)
                        onCouponConfirmed?.invoke(null)
                        dismiss()
                    }
                }
            }
            (secondChild as RecyclerView).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = couponAdapter
                addItemDecoration(CouponItemDecoration(this@CouponDialog))
            }
            // Items are handed to the adapter only after the RecyclerView is attached to it.
            couponAdapter.setItems(couponList)
        }
    }

    companion object {
        @JvmField
        var coupons: List<Coupon>? = null

        @JvmField
        var onCouponSelected: ((Coupon?) -> Unit)? = null

        @JvmField
        var onCouponConfirmed: ((Coupon?) -> Unit)? = null
    }

}
