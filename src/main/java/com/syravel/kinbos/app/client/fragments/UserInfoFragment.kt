/*
 * Builds the personal-centre screen: a header with avatar, nickname, masked phone and wallet
 * balance, shortcut buttons, and a generated list of menu rows that open other screens.
 * getBodyView inflates the layout, stores it in bodyView, starts the balance and page-URL requests
 * and wires every click listener; profile data is fetched again each time the fragment becomes
 * visible. Network results arrive through postDesJson callbacks that write straight into the views
 * or into userInfoUrl. While the fragment is started it is registered on EventBus, and incoming
 * events can reload the profile or balance, or send a scanned code to the server; those handlers
 * rely on bodyView already being set.
 */
package com.syravel.kinbos.app.client.fragments

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.syravel.kinbos.app.client.bean.BaseEvent
import base.lib.core.util.DensityUtil
import b.f.a.a.a.DesUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.ArgQueryBarCode
import com.syravel.kinbos.app.client.bean.ArgUserInfoUrl
import com.syravel.kinbos.app.client.bean.Balance
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.ResponseData
import com.syravel.kinbos.app.client.bean.SelfInfo
import com.syravel.kinbos.app.client.bean.UserInfoUrl
import com.calvera.golib.widget.titlebar.TitleBar

import java.text.DecimalFormat

import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import router.Router
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 个人中新
 * A simple [Fragment] subclass.
 */
class UserInfoFragment : SyravelBaseFragment() {


    /**
     * Latest profile, replaced by each loadUserInfo result and read back in the same callback to
     * fill the header views.
     */
    var selfInfo: SelfInfo? = null
    /**
     * Root view kept from getBodyView so that event handlers and onSupportVisible can reach the
     * header views later; they dereference it with !!, so they must not run before getBodyView.
     */
    var bodyView: View? = null

    // 订水订单、其他订单、亲情账户、地址管理、投诉与反馈、设置
    private val icons = arrayListOf(
        R.drawable.rigth_bottom_go_1,
        R.drawable.rigth_bottom_go_2,
        R.drawable.rigth_bottom_go_3,
        R.drawable.rigth_bottom_go_4,
        R.drawable.rigth_bottom_go_5,
        R.drawable.rigth_bottom_go_6
    )
    /**
     * Parallel to icons: the row at index i shows menus[i] with icons[i] on its left, so the two
     * lists must keep the same order and length.
     */
    private val menus = arrayListOf("订水订单", "其他订单", "亲情账户", "地址管理", "投诉与反馈", "设置")


    /**
     * 跳转js处理好的 页面
     * 0: ewaterWebsiteurl, 1: familyNumberurl, 2: paymenturl
     */
    private var userInfoUrl: UserInfoUrl? = null

    /**
     * Row i starts fragments[i] on click, but the rows at index 2 and 5 swap that listener for
     * their own handler further down.
     */
    private val fragments = arrayListOf(MyOrderFragment(false), OtherOrderFragment.newInstance(), WebFragment(""),
        AddressListFragment.newInstance(), FeedbackComplaintFragment.newInstance())


    /***
     * 拿余额
     */
    private fun loadMoneyByEID(rootView: View) {
        // The customer's EID from the login info is the entire request argument.
        val args = App.loginInfo().EID

        // The anonymous TypeToken subclass keeps the generic ResponseData<Balance> type so the
        // callback receives a typed response.
        val type = object : TypeToken<ResponseData<Balance>>() {}.type
        postDesJson("ElcCustomer/GetBalanceByEID", args, type) { it: ResponseData<Balance> ->
            val balance = it.Data
            rootView.findViewById<TextView>(R.id.tvWallet).apply {
                // Always two decimals, with a leading zero kept: 5 shows as "5.00", 0.5 as "0.50",
                // 3.456 as "3.46".
                text = DecimalFormat("#0.00").format(balance.Balance)
            }
        }
    }

    /**
     * Delegates to the inherited callback overload of loadUserInfo, then caches the result via
     * App.saveSelfInfo and fills the header.
     */
    private fun loadUserInfo(rootView: View) {
        loadUserInfo {
            selfInfo = it
            App.saveSelfInfo(it)
            // The avatar skips Glide's memory cache but uses its disk cache, and is cropped to a
            // circle.
            Glide.with(context!!)
                .load(selfInfo!!.headPicurl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.circleCropTransform())
                .into(rootView.findViewById<ImageView>(R.id.iv_head))

            rootView.findViewById<TextView>(R.id.tvNick).text = selfInfo!!.Nickname
            // Keeps the first three characters and last part while masking positions 3 to 6:
            // "13812345678" becomes "138****5678".
            rootView.findViewById<TextView>(R.id.tvPhone).text =
                selfInfo!!.Mobilephone.replaceRange(3, 7, "****").toString()

            // The edit listener is set again on every reload, replacing the previous one.
            rootView.findViewById<TextView>(R.id.ll_edit_user_info).setOnClickListener {
                start(BaseInfoFragment.newInstance())
            }

        }

    }

    /**
     * Before the page URLs arrive, a tap only starts loadUserInfoUrl and opens nothing, so the
     * user has to tap again. pageType 0, 1 and 2 choose the website, family-number and payment
     * pages; any other value does nothing.
     */
    private fun openWebFragment(pageType: Int) {
        userInfoUrl.apply {
            if (this == null) {
                loadUserInfoUrl()
            } else {
                when (pageType) {
                    0 -> {
                        start(WebFragment(EwaterWebsiteurl))
                    }
                    1 -> {
                        start(WebFragment(FamilyNumberurl))
                    }
                    2 -> {
                        start(WebFragment(Paymenturl))
                    }
                }
            }
        }
    }

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_user_info, container, false)
        bodyView = rootView

        // Both requests are fired as soon as the view is built; the profile itself is loaded
        // later, in onSupportVisible.
        loadUserInfoUrl()
        loadMoneyByEID(rootView)

        rootView.findViewById<LinearLayout>(R.id.ll_order_water).setOnClickListener {
            openWebFragment(0)
        }

        rootView.findViewById<LinearLayout>(R.id.ll_wallet).setOnClickListener {
            val walletFragment = MyWalletFragment.newInstance()
            val args = walletFragment.arguments
            // Hands the balance text exactly as shown, for example "12.50", to the wallet screen
            // under "money"; this relies on newInstance returning non-null arguments.
            args!!.putString("money", rootView.findViewById<TextView>(R.id.tvWallet).text.toString())
            start(walletFragment)
        }

        rootView.findViewById<TextView>(R.id.tv_ecw).setOnClickListener {
            start(ElecWaterCardFragment.newInstance())
        }

        rootView.findViewById<TextView>(R.id.tv_yqs).setOnClickListener {
            openWebFragment(2)
        }

        rootView.findViewById<TextView>(R.id.tv_scan).setOnClickListener {
            // If camera permission is missing, it is requested with request code 100 and this tap
            // does not open the scanner.
            if (DesUtils.hasPermission(this.activity, Manifest.permission.CAMERA)) {
                start(ScanFragment.newInstance())
            } else {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
            }
        }

        val ll = rootView.findViewById<LinearLayout>(R.id.ll_list)
        menus.size.let { s ->
            for (i in 0 until s) {
                val textView = inflater.inflate(R.layout.layout_user_info_text_item, null, false)

                val textViewLp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(context, 50f)
                )

                // Even rows get a 10dp gap and odd rows a 1dp gap, which visually pairs rows
                // (0,1), (2,3) and (4,5).
                textViewLp.topMargin = DensityUtil.dp2px(
                    context,
                    if (i % 2 == 0) {
                        10f
                    } else {
                        1f
                    }
                )

                (textView as TextView).apply {
                    this.text = menus[i]
                    // The leftDrawable is taken from icons by the same index i.
                    val leftDrawable = activity!!.getDrawable(icons[i])
                    val rightDrawable = activity!!.getDrawable(R.drawable.me_enter)
                    setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null)
                    setOnClickListener {
                        start(fragments[i])
                    }
                    // 亲情账户打开网页
                    if (i == 2) {
                        setOnClickListener {
                            openWebFragment(1)
                        }
                    }
                    // 设置 is the program's settings screen.
                    if (i == 5) {
                        setOnClickListener {
                            // Goes through the router by path rather than starting a fragment.
                            Router.getInstance().build("/setting/SettingActivity").navigation()
                        }
                    }
                }

                ll.addView(textView, textViewLp)
            }

        }

        return rootView

    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("个人中心")
        // The left view carries a notice icon at the start and an unread-message marker at the
        // end; the back action is turned off.
        val drawable = activity!!.getDrawable(R.drawable.me_notice)
        titleBar.leftView.apply {
            setCompoundDrawablesWithIntrinsicBounds(
                drawable, null, activity!!.getDrawable(R.drawable.message_unread), null
            )
        }
        titleBar.setBackEnabled(false)
    }

    fun loadUserInfoUrl() {
        // The request sends an ArgUserInfoUrl built with an empty argument.
        val args = ArgUserInfoUrl("")
        val type = object : TypeToken<ResponseData<List<UserInfoUrl>>>() {}.type
        postDesJson("ELCActive/GetPersonalCenterurl", args, type) { it: ResponseData<List<UserInfoUrl>> ->
            if (!it.Data.isNullOrEmpty()) {
                // Only the first element is kept; a null or empty list leaves any earlier value
                // unchanged.
                userInfoUrl = it.Data[0]
            }
        }
    }

    /**
     * 接收订阅数据
     *
     * @param baseEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(baseEvent: BaseEvent) {
        // Scan results are handled only when the event tag equals this class's simple name,
        // "UserInfoFragment"; other tags are ignored.
        if (baseEvent.type == BaseEventType.Event_Scan_Bar_Code_Result && UserInfoFragment::class.java.simpleName == baseEvent.tag) {
            val args = ArgQueryBarCode()
            args.ScanBarCode = baseEvent.data as String
            args.ScanUser = App.loginInfo().EID
            // Latitude is sent as PostionX and longitude as PostionY.
            args.PostionX = App.location.latitude
            args.PostionY = App.location.longitude
            args.placenum = 2

            val type = object : TypeToken<ResponseData<String>>() {}.type
            (activity as SyravelBaseActivity).postDesJson("ScanCl/ScanMore", args, type) { _: ResponseData<String> ->
                start(WebFragment.newInstance())
            }
        } else if (baseEvent.type ===  BaseEventType.Event_Reload_UserInfo) {
            // Profile and balance reloads reuse the stored root view.
            loadUserInfo(bodyView!!)
        } else if (baseEvent.type == BaseEventType.Event_Reload_Ballance) {
            loadMoneyByEID(bodyView!!)
        }
    }

    /**
     * 在 onStart 中订阅，在 onStop 中注销订阅者。
     */

    override fun onStart() {
        super.onStart()
        // Subscribing between onStart and onStop means events only arrive while the fragment is
        // started, and ThreadMode.MAIN delivers them on the main thread, where updating views is
        // allowed.
        EventBus.getDefault().register(this@UserInfoFragment)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment UserInfoFragment.
         */
        fun newInstance() = UserInfoFragment().apply { arguments = Bundle() }
    }

    override fun onSupportVisible() {
        // Reloads the profile each time the fragment becomes visible, so the header reflects edits
        // made on other screens.
        loadUserInfo(bodyView!!)

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
