/*
 * Shows the logged-in customer's child accounts in a checkable list and lets the user give balance
 * to the checked ones or unbind one. getBodyView wires the views, then loadAccount fills the
 * adapter from the server. Picking the second share option shows the card row and loads cards into
 * listWaterCard and spCardAccount. saveShare gathers the checked rows, the count and, for the card
 * option, the card at the spinner's index, and posts them together. Unbinding reloads the list
 * once the server answers.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.app.core.util.InputValidator
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.adapter.FamilyAccountAdapter

import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.bean.ArgFamilyAccount
import com.syravel.kinbos.app.client.bean.ArgShareAccount
import com.syravel.kinbos.app.client.bean.ArgUnbindAccount
import com.syravel.kinbos.app.client.bean.FamilyAccount
import com.syravel.kinbos.app.client.bean.ResponseData
import com.syravel.kinbos.app.client.bean.WaterCard
import com.google.gson.reflect.TypeToken
import com.calvera.golib.widget.titlebar.TitleBar
import com.jaredrummler.materialspinner.MaterialSpinner

/**
 * 亲情账户
 */
class FamilyAccountFragment : SyravelBaseFragment() {


    private lateinit var llCardAccount: LinearLayout
    private lateinit var spShare: MaterialSpinner
    private lateinit var spCardAccount: MaterialSpinner
    private lateinit var etCount: EditText
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: FamilyAccountAdapter
    /**
     * Kept in the same order as spCardAccount's items, so a spinner index maps straight to a card
     * here; loadWaterCard rebuilds both together.
     */
    private var listWaterCard = arrayListOf<WaterCard>()

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("亲情账户")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getBodyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_family_account, container, false)

        view.findViewById<Button>(R.id.btnShare).setOnClickListener {
            saveShare()
        }
        // Select-all writes isChecked on every row and redraws them all, so unchecking it also
        // clears rows that were checked one by one.
        view.findViewById<CheckBox>(R.id.chbAll).setOnCheckedChangeListener { _, isChecked ->
            adapter.data.forEach {
                it.isChecked = isChecked
            }
            adapter.notifyDataSetChanged()
        }

        llCardAccount = view.findViewById(R.id.llCardAccount)
        spShare = view.findViewById(R.id.spShare)
        spShare.setItems(listOf("电子水票余额", "电子水卡余额"))
        spCardAccount = view.findViewById(R.id.spCardAccount)
        etCount = view.findViewById(R.id.etCount)


        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        adapter = FamilyAccountAdapter(R.layout.item_family_account)
        // Child clicks reach the listener below only for ids registered here: the unbind text and
        // the row checkbox.
        adapter.addChildClickViewIds(R.id.tvUnBind, R.id.checkbox)
        recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Copies the checkbox state into the item, because checkChildAccountSelected reads
                // the model, not the views.
                R.id.checkbox -> {
                    (adapter as FamilyAccountAdapter).data[position].isChecked = (view as CheckBox).isChecked
                }
                R.id.tvUnBind -> {
                    //解绑
                    unBindAccount(position)
                }
            }
        }

        // Index 1 is the water card balance option: it shows the card row and fetches cards again
        // each time it is picked; index 0 hides the row.
        spShare.setOnItemSelectedListener { view, position, id, item ->
            llCardAccount.visibility = if (position == 1) View.VISIBLE else View.GONE
            if (position == 1) {
                loadWaterCard()
            }
        }
        // Runs on every view creation; unBindAccount calls it again after each unbind.
        loadAccount()//亲情账户

        return view
    }


    /**
     * 选择要亲情账户用户列表
     */
    private fun checkChildAccountSelected(): List<ArgShareAccount> {
        // Keeps only checked rows and maps each to its EID and mobile phone, e.g. 3 rows with 2
        // checked give 2 entries; none checked gives an empty list.
        val shareAccounts = mutableListOf<FamilyAccount>()
        val arr = adapter.data.filter { a: FamilyAccount ->
            a.isChecked
        }
        shareAccounts.addAll(arr)
        val list = arrayListOf<ArgShareAccount>()
        shareAccounts.forEach {
            list.add(ArgShareAccount(it.EID, it.Mobilephone))
        }
        return list
    }

    /**
     * 亲情账户
     */
    fun loadAccount() {
        // Sends the customer's EID and replaces the adapter's rows with it.Data; clearing first
        // keeps a reload after unbinding from duplicating rows.
        postDesJson("ElcCustomer/GetCustomerChild",
                App.loginInfo().EID,
                object : TypeToken<ResponseData<List<FamilyAccount>>>() {}.type) { it: ResponseData<List<FamilyAccount>> ->
            adapter.data.clear()
            adapter.addData(it.Data)
        }
    }

    /**
     * 加载水卡
     */
    private fun loadWaterCard() {
        postDesJson("ElcCustomer/GetWaterCardBalanceByEID",
                App.loginInfo().EID,
                object : TypeToken<ResponseData<List<WaterCard>>>() {}.type) { it: ResponseData<List<WaterCard>> ->
            if (it.Data.isEmpty()) {
                // With no cards, listWaterCard is cleared too, so saveShare falls back to its
                // defaults, and the spinner shows a hint instead of items.
                listWaterCard.clear()
                spCardAccount.setItems(arrayListOf<String>())
                spCardAccount.hint = "暂无可用的水卡"
            } else {
                listWaterCard.clear()
                listWaterCard.addAll(it.Data)

                // Spinner items are the card numbers, built in listWaterCard order so indexes line
                // up.
                val arr = arrayListOf<String>()
                listWaterCard.forEach {
                    arr.add(it.WaterCard)
                }
                spCardAccount.setItems(arr)
            }
        }
    }

    /**
     * 保存
     */
    private fun saveShare() {
        // Checks run in order: some accounts exist, at least one is selected, and the count passes
        // InputValidator. The first failure stops the save.
        if (adapter.data.isEmpty()) {
            toastError("请先添加亲情账户！")
            return
        }
        val list = checkChildAccountSelected()
        if (list.isEmpty()) {
            toastError("请选择亲情账户！")
            return
        }
        if (!InputValidator.check(context, etCount, "数量"))
            return

        // These defaults are sent when no card is loaded or the water card balance isn't chosen;
        // otherwise the card picked in spCardAccount is sent.
        var selectCardEId = "0"//水卡id
        var caid = "" //水卡号
        if (listWaterCard.isEmpty()) {
            caid=""
        } else {
            if (spShare.selectedIndex == 1) {
                selectCardEId = listWaterCard[spCardAccount.selectedIndex].EID
                caid = listWaterCard[spCardAccount.selectedIndex].WaterCard
            }
        }

        // Arguments in constructor order: the logged-in user's phone and EID, card id, card
        // number, the fixed value 2, the count parsed after InputValidator.check passed, and the
        // selected accounts.
        val arg = ArgFamilyAccount(
                App.loginInfo().Mobilephone,
                App.loginInfo().EID,
                selectCardEId,
                caid,
                2,
                etCount.text.toString().toInt(),
                list)

        postDesJson("ElcCustomer/BalanceGive", arg,
                object : TypeToken<ResponseData<Boolean>>() {}.type) { it: ResponseData<Boolean> ->

        }
    }

    /**
     * 手机APP端用户解绑定亲情账户子账户
     */
    private fun unBindAccount(position:Int) {
        // The row and argument are taken before the prompt, so the request names the account that
        // was at this position when tapped.
        val deleteAccount = adapter.data[position]

        val arg = ArgUnbindAccount(
                App.loginInfo().EID,
                deleteAccount.EID,
        )
        // The request is made only inside the lambda handed to alert with the confirmation
        // question.
        alert("你确定要解绑当前用户？",{
            postDesJson("ElcCustomer/UnBindChild", arg,
                    object : TypeToken<ResponseData<Boolean>>() {}.type) { it: ResponseData<Boolean> ->
                loadAccount()
            }
        })
    }

    companion object {
        fun newInstance(): FamilyAccountFragment {
            // Created with an empty arguments Bundle; nothing is read from it.
            val fragment = FamilyAccountFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
