/*
 * Lets the user pick one of two balance-backed payment items and submit an amount against it.
 * getBodyView inflates the layout, wires the confirm button and starts loadBalance. When the
 * balance response arrives, the two items are appended to list, a TagFlowLayout adapter renders
 * them through updateItemState, and the first one is preselected. The selection listener keeps
 * selectPos in step with the tapped tag, and the confirm handler reads list[selectPos] to check
 * the amount against that item's balance before posting the payment.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.ArgPaySel
import com.syravel.kinbos.app.client.bean.Balance
import com.syravel.kinbos.app.client.bean.ItemState
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken
import com.zhy.view.flowlayout.TagFlowLayout
import com.calvera.golib.widget.titlebar.TitleBar
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * 支付方式选择
 * com.syravel.kinbos.app.client.fragments.SyravelBaseFragment
 */

class PayFragment : SyravelBaseFragment() {
    private var flState: TagFlowLayout? = null
    private var etCount: EditText? = null
    /**
     * Filled only by the balance callback; until it runs the list is empty, so the confirm button
     * stops after the amount check.
     */
    private val list = ArrayList<ItemState>()
    /**
     * Kept from getBodyView because the adapter's getView runs later, inside the asynchronous
     * balance callback.
     */
    private var mInflater: LayoutInflater? = null
    /**
     * Index into list of the chosen tag; it starts at 0 to match the preselection made after
     * loading.
     */
    private var selectPos = 0


    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("选择付款方式")
    }


    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        mInflater = inflater
        val view = inflater.inflate(R.layout.fragment_pay, container, false)
        flState = view.findViewById(R.id.flState)
        etCount = view.findViewById(R.id.etCount)
        view.findViewById<Button>(R.id.btnSure).setOnClickListener {
            // Example: input "abc" fails toFloatOrNull and shows the input error; input "3" on an
            // item with balance 2 shows the balance error; input "2" on that item is posted.
            val count = etCount!!.text.trim().toString()
            val amount = count.toFloatOrNull()
            val item = list.getOrNull(selectPos)
            if (count.isEmpty() || amount == null)
                toastError("请输入数量")
            else if (item == null)
                // Reached when the balances have not arrived yet and list is still empty, so the
                // tap is ignored with no message.
                return@setOnClickListener
            else if (amount > item.balance)
                toastError("余额不足")
            else {
                // The same EID fills the first three ArgPaySel arguments; the fourth is the
                // selected item's payId and the last is the parsed amount.
                val eid = App.loginInfo().EID
                var sel = ArgPaySel(
                    eid,
                    eid,
                    eid,
                    list.get(selectPos).payId,
                    count.toFloat()
                )

                val type = object : TypeToken<ResponseData<String>>() {}.type
                // The response goes to an empty handler, so nothing on screen changes after the
                // post.
                postDesJson("ELCQRCodePay/Add", sel, type) { _: ResponseData<String> -> }
            }
        }
        loadBalance()
        return view
    }

    private fun loadBalance() {
        val type = object : TypeToken<ResponseData<Balance>>() {}.type
        // Both payment items are built from one Balance object in a fixed order, the
        // CouponsBalance item first and the ZYKBalance item second; positions 0 and 1 and
        // selectPos refer to that order.
        postDesJson("CallTelService/GetBalance", App.loginInfo().EID, type) { it: ResponseData<Balance> ->
            val balance = it.Data
            list.add(
                ItemState(
                    R.drawable.ic_pay_coupons,
                    R.drawable.shape_oval_stroke_orange,
                    "电子水(剩余${balance.CouponsBalance}桶)",
                    "1003",
                    balance.CouponsBalance
                )
            )

            list.add(
                ItemState(
                    R.drawable.ic_pay_card,
                    R.drawable.shape_oval_stroke_orange,
                    "赠饮卡(剩余${balance.ZYKBalance}桶)",
                    "1005",
                    balance.ZYKBalance
                )
            )


            flState!!.adapter = object : TagAdapter<ItemState>(list) {
                override fun getView(parent: FlowLayout?, position: Int, state: ItemState?): View {
                    // Each tag view is built from its list entry at position; the state argument
                    // passed in is not used.
                    val view = mInflater!!.inflate(R.layout.item_text_view, flState, false)
                    updateItemState(list.get(position), view)
                    return view
                }


                override fun onSelected(position: Int, view: View) {
                    updateItemState(list.get(position), view, true)
                }


                override fun unSelected(position: Int, view: View) {
                    updateItemState(list.get(position), view)
                }
            }

            flState!!.setOnSelectListener(object : TagFlowLayout.OnSelectListener {
                override fun onSelected(selectPosSet: Set<Int>) {
                    // An empty set leaves selectPos at its previous value, so confirm still uses
                    // the last chosen item.
                    if (selectPosSet.size > 0)
                        selectPos = flState!!.selectedList.toList().get(0)
                }
            })

            // Preselects position 0, matching the initial selectPos of 0.
            flState!!.adapter.setSelectedList(0)
        }
    }


    /**
     * Renders one tag with the item's leftIco at the start and the item text parsed as HTML; the
     * end drawable is R.color.orange when select is true and the oval stroke shape otherwise.
     */
    private fun updateItemState(state: ItemState, view: View, select: Boolean = false) {
        val textView = view.findViewById<TextView>(R.id.tv)
        val res = resources

        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            res.getDrawable(state.leftIco, activity!!.theme),
            null,
            res.getDrawable(if (select) (R.color.orange) else (R.drawable.shape_oval_stroke_orange), activity!!.theme),
            null
        )

        // FROM_HTML_MODE_LEGACY exists only from API 24, so older devices use the single-argument
        // overload.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
            textView.text = Html.fromHtml(state.text, Html.FROM_HTML_MODE_LEGACY)
        else
            textView.text = Html.fromHtml(state.text)
    }


    companion object {
        /**
         * Returns a fragment with an empty arguments bundle; this class reads no arguments from
         * it.
         */
        fun newInstance(): PayFragment {
            val fragment = PayFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
