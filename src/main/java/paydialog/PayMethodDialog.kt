/*
 * Shows a bottom sheet of payment methods and passes the picked one to onPayMethodSelected before
 * dismissing. Callers set the companion payMethods and the callback before showing. onCreateView
 * binds the layout or throws; onViewCreated dismisses at once if payMethods is null and otherwise
 * fills the adapter; onDestroyView nulls the binding and both shared fields.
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
import app.client.ui2.PayMethodAdapter
import app.ui.binding.CardLayoutHolder
import com.syravel.kinbos.app.client.model.PayMethod
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PayMethodDialog : BottomSheetDialogFragment() {
    private var binding: CardLayoutHolder? = null

    private lateinit var payMethodAdapter : PayMethodAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // id tracks the view being looked up, so the exception names whichever required view is
        // missing.
        val view = inflater.inflate(2131427430, container, false)
        var id = 2131231240
        val header = view.findViewById<AppCompatImageView>(id)
        if (header != null) {
            id = 2131231572
            val recycler = view.findViewById<RecyclerView>(id)
            if (recycler != null) {
                binding = CardLayoutHolder(view as LinearLayout, header, recycler, 1)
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
        // These companion fields are shared across instances, so both must be set again before the
        // next show.
        payMethods = null
        onPayMethodSelected = null
    }

    override fun onStart() {
        super.onStart()
        // 设置窗口属性
        getDialog()?.window?.apply {
            setWindowAnimations(2131886366)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        // 给父视图设置背景
        (getView()?.parent as? View)?.setBackgroundResource(2131165329)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 直接使用PayMethodDialog的companion属性
        val methodList = payMethods
        if (methodList == null) {
            Log.e("PayMethodDialog", "PayMethodList is null")
            dismiss()
            return
        }

        // binding cannot be null here because onCreateView either assigned it or threw.
        binding!!.apply {
            (childView as View).setOnClickListener {
                dismiss()
            }
            // 初始化适配器
            payMethodAdapter = PayMethodAdapter { payMethod ->
                onPayMethodSelected?.invoke(payMethod)
                dismiss()
            }
            (childGroup as RecyclerView).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = payMethodAdapter
                addItemDecoration(PayMethodItemDecoration(this@PayMethodDialog))
            }
            // The list held by the adapter is cleared and refilled in place, then fully redrawn.
            payMethodAdapter.getPayMethods().clear()
            payMethodAdapter.getPayMethods().addAll(methodList)
            payMethodAdapter.notifyDataSetChanged()
        }
    }


    companion object {

        @JvmField
        var payMethods: List<PayMethod>? = null

        @JvmField
        var onPayMethodSelected: ((PayMethod) -> Unit)? = null
    }
}
