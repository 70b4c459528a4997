/*
 * Collects a cash withdrawal to WeChat or Alipay, chosen by cashTo, and submits it in two network
 * steps. getBodyView hides the other channel's fields and wires the commit button to saveInfo. For
 * WeChat it also starts a WeChat authorization that fills in the payout account. saveInfo checks
 * the input into arg and argCash and then opens a confirm dialog. Confirming runs createCashOrder,
 * whose order number goes into argCash before requestOrderCash posts the payout. balance and
 * cashTo survive fragment recreation through the saved-state bundle.
 */
package com.syravel.kinbos.app.client.fragments

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView


import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.ArgCash
import com.syravel.kinbos.app.client.bean.ArgCashOrder
import com.syravel.kinbos.app.client.bean.ArgConfirmInfo
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.ResponseData
import com.calvera.golib.widget.titlebar.TitleBar
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import com.google.gson.reflect.TypeToken
import com.syravel.kinbos.app.client.bean.BaseEvent
import common.ui.app.client.view.dialog.CashConfirmDialog
import org.greenrobot.eventbus.EventBus

class CashToWechatAliFragment() : SyravelBaseFragment() {
    var etCashMoney: EditText? = null;

    var balance: Double = 0.0;
    var cashTo: String = "";

    /**
     * Order request shared by saveInfo, the WeChat auth callback and createCashOrder; each fills
     * different fields before it is posted.
     */
    public val arg = ArgCashOrder();

    /**
     * Payout request; orderno is set only after the order call returns State 1.
     */
    public val argCash = ArgCash();

    //cash.alipay 支付宝
    //cash.weichat  微信
    constructor(_balance: Double, _cashTo: String = "cash.weichat") : this() {
        // balance is both shown in the header and used as the upper limit in saveInfo.
        balance = _balance;
        cashTo = _cashTo;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate, so getBodyView and initTitleBar later read saved values
        // instead of the no-arg defaults (0.0 and an empty string).
        savedInstanceState?.let {
            balance = it.getDouble("balance")
            // The default argument keeps the current cashTo when the key is absent.
            cashTo = it.getString("cashTo", cashTo)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putDouble("balance", balance)
        outState.putString("cashTo", cashTo)
    }


    private fun createCashOrder() {
        // Any cashTo other than cash.weichat maps to WithType 2.
        if (cashTo.equals("cash.weichat")) {
            arg.WithType = 1
        } else {
            arg.WithType = 2;
        }
        val login = App.loginInfo();
        // Without login info, UserCode and CreateUser keep whatever they already held.
        if (login != null) {
            arg.UserCode = login!!.EID
            arg.CreateUser = arg.UserCode;
        }
        // Amount is sent as the trimmed text, while argCash.money holds the Int parsed from the
        // same text.
        arg.Amount = etCashMoney!!.text.toString().trim()

        val responseDataType =
            object : TypeToken<ResponseData<String>>() {}.type
        // Only a State of 1 moves on to the payout; any other state shows the server's Msg, and
        // argCash.orderno stays unchanged.
        postDesJson("ElcCustomer/AppTXNewBalance", this.arg, responseDataType) { it: ResponseData<String> ->
            if (it.State == 1) {
                argCash.orderno = it.Data;
                requestOrderCash();
            } else {
                toastError(it.Msg)
            }
        }
    }


    private fun getWechatAuth(view: View) {
        val umShareAPI = UMShareAPI.get(this.context);
        umShareAPI.getPlatformInfo(
            activity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
                override fun onComplete(media: SHARE_MEDIA?, code: Int, data: Map<String, String>) {
                    // openid becomes the payout account, so a WeChat payout relies on this
                    // callback completing before the user confirms.
                    arg.UnionId = data.get("unionid");
                    arg.ThirdCode = data.get("openid");
                    argCash.payaccount = arg.ThirdCode;
                    view.findViewById<TextView>(R.id.tv_third_base_name).setText(data.get("name"))
                    // The !! throws if the returned map has no iconurl entry.
                    val iconUrl = data.get("iconurl")!!
                    val headView = view.findViewById<ImageView>(R.id.iv_head)
                    // circle-cropped avatar, memory cache kept
                    Glide.with(requireContext()).load(iconUrl).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.DATA).apply(RequestOptions.circleCropTransform()).into(headView)
                }

                override fun onStart(media: SHARE_MEDIA?) {

                }

                override fun onCancel(media: SHARE_MEDIA?, code: Int) {
                    toastError("微信授权取消")
                }

                override fun onError(media: SHARE_MEDIA?, code: Int, error: Throwable?) {
                    toastError("微信授权失败！");
                }

            })


    }

    /**
     * Posts to an absolute URL, not a relative path like createCashOrder. On success the callback
     * posts the reload-balance event and pops back to UserInfoFragment; a refusal shows its Msg.
     */
    private fun requestOrderCash() {
        val targetHost = "https://api.example/dt/";
        var path = "Pay/UnifiedWithdrawCash";
        val targetUrl = targetHost + path;
        val responseDataType =
            object : TypeToken<ResponseData<Any>>() {}.type
        postJson<ResponseData<Any>>(
            targetUrl,
            this.argCash,
            responseDataType
        ) { it: ResponseData<Any> ->
            if (it.State == 1) {
                // A sticky post is kept by EventBus, so a subscriber that registers after the pop
                // still receives the balance-reload event.
                EventBus.getDefault().postSticky(BaseEvent(BaseEventType.Event_Reload_Ballance));
                popTo(UserInfoFragment::class.java, false);
            } else {
                toastError(it.Msg)
            }
        };


    }

    private fun saveInfo() {
        // Checks run in order (amount, name, then the channel field), and the first failure shows
        // a toast and returns without opening the dialog.
        val cashMoneyText = etCashMoney!!.text.toString().trim();
        arg.TrueName = etUserName!!.text.toString().trim();
        if (cashMoneyText.isEmpty()) {
            toastError("请输入提现金额");
            return;
        } else if (cashMoneyText.toDouble() > this.balance) {
            toastError("可用余额不足");
            return;
        }
        if (arg.TrueName.isEmpty()) {
            toastError("请输入姓名");
            return;
        }

        if (cashTo.equals("cash.weichat")) {
            arg.IDCard = etIdCard!!.text.toString().trim();
            // Only the length is checked here: any 18 or more characters pass.
            if (arg.IDCard.length < 18) {
                toastError("请输入正确的身份证号码");
                return;
            }
        } else if (cashTo.equals("cash.alipay")) {
            val accountText = etAliPayAccount!!.text.toString().trim();
            if (accountText.isEmpty()) {
                toastError("请输入支付宝账号");
                return;
            }
            val confirmAccountText = etAliPayConfirm!!.text.toString().trim();
            if (!accountText.equals(confirmAccountText)) {
                toastError("再次输入支付宝账号不一致");
                return;
            }
            // For WeChat, payaccount was already set from the auth callback's openid instead.
            argCash.payaccount = accountText;
        }
        argCash.money = cashMoneyText!!.toInt();
        argCash.checkname = arg.TrueName;
        // paytype "1"/"2" mirrors the WithType 1/2 chosen in createCashOrder.
        argCash.paytype = if (cashTo.equals("cash.weichat")) "1" else "2";
        argCash.desc = if (cashTo.equals("cash.weichat")) "微信提现" else "支付宝提现";
        // arg.IDCard is assigned only in the WeChat branch, so for Alipay this copies whatever arg
        // already held.
        argCash.identityno = arg.IDCard;
        showConfirmDialog();
    }

    private fun showConfirmDialog() {
        // Nothing is sent until the dialog's confirm callback runs createCashOrder.
        val info = ArgConfirmInfo(this.argCash.money, this.argCash.identityno, this.argCash.checkname)
        CashConfirmDialog(info) {
            createCashOrder();
        }.show(this.fragmentManager!!, "confirm_dialog")


    }

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.activity_cash_to_alipay_wechat, container, false);
        val tvAvailableBalance = view.findViewById<TextView>(R.id.tv_banlace)
        // balance is interpolated through Double.toString; for example, 12.5 renders as ￥12.5.
        val availableBalanceText =
            "<font color='#000000'>可用零钱余额  </font><font color='#2F8E3D'>￥$balance</font>"


        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24 (N).
        tvAvailableBalance.setText(
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) Html.fromHtml(availableBalanceText, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(
                availableBalanceText
            )
        )


        if (cashTo.equals("cash.weichat")) {
            view.findViewById<LinearLayout>(R.id.ll_confirm_appliay_account).visibility = View.GONE;
            view.findViewById<LinearLayout>(R.id.ll_appliay_account).visibility = View.GONE;
            view.findViewById<View>(R.id.v_identity).visibility = View.GONE;
            view.findViewById<View>(R.id.v_confirm_appliay_account).visibility = View.GONE;
            // Authorization starts each time the view is created for a WeChat withdrawal.
            getWechatAuth(view);
        } else if (cashTo.equals("cash.alipay")) {
            view.findViewById<View>(R.id.v_identity).visibility = View.GONE;
            view.findViewById<View>(R.id.cash_line).visibility = View.GONE;
            view.findViewById<LinearLayout>(R.id.ll_third_info).visibility = View.GONE;
            view.findViewById<LinearLayout>(R.id.ll_identity).visibility = View.GONE;

        }

        // saveInfo and createCashOrder dereference these fields with !!, so they rely on
        // getBodyView having run first.
        etCashMoney = view.findViewById(R.id.etCashMoney)
        etAliPayAccount = view.findViewById<EditText>(R.id.etAliPayAccount);
        etAliPayConfirm = view.findViewById<EditText>(R.id.etAliPayConfrimAccount);
        etIdCard = view.findViewById<EditText>(R.id.etIdCard);
        etUserName = view.findViewById(R.id.etUserName);

        view.findViewById<Button>(R.id.btnCommit).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                saveInfo();
            }
        })


        return view;

    }


    var etAliPayAccount: EditText? = null;

    var etAliPayConfirm: EditText? = null

    var etIdCard: EditText? = null

    var etUserName: EditText? = null


    override fun initTitleBar(titleBar: TitleBar) {
        // Any cashTo other than cash.weichat gets the Alipay title.
        val title = if (cashTo.equals("cash.weichat")) "提现到微信" else "提现到支付宝";
        titleBar.setTitle(title);
    }


    override fun onDestroyView() {
        super.onDestroyView();
    }


}
