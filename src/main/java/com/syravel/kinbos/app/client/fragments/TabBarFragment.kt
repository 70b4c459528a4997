/*
 * Hosts the main four-tab screen under a custom title bar with wallet, message and more buttons.
 * The more button opens a menu with scan, hotline and any web pages listed in the server app
 * configuration. Building the title bar also starts the app configuration load and the
 * unread-message fetch that drives the red dot. EventBus events arrive only between onStart and
 * onStop and route navigation, refreshes and scan results back here. A scan started here is tagged
 * with this class's simple name, so only results carrying that name start the barcode lookup,
 * whose returned URL opens in a WebFragment.
 */
package com.syravel.kinbos.app.client.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.common.core.net.request.HttpRequest
import com.common.core.widget.dialog.ActionMenuDialog
import com.blankj.utilcode.util.CollectionUtils
import com.common.web.url.util.UrlUtils
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.config.AppBaseConfigSuccessCallback
import com.syravel.kinbos.app.client.config.AppBaseConfigType
import com.flyco.tablayout.listener.CustomTabEntity
import b.f.a.a.a.DesUtils
import com.syravel.kinbos.app.client.bean.AppBaseConfig
import com.syravel.kinbos.app.client.bean.ArgAppConfig
import com.syravel.kinbos.app.client.bean.ArgMessage
import com.syravel.kinbos.app.client.bean.ArgQueryBarCode
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.Message
import com.syravel.kinbos.app.client.bean.MessagePager
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TabBarFragment : BaseTabFragment() {

    /**
     * Set only in getTitleBarView; loadMessage dereferences it with !!, so a message load must
     * follow inflation of the title bar.
     */
    private var redDot: View? = null

    /**
     * The same list instance that getPagerFragments returns, so onTabReselected can index pages
     * directly; its order must match getTabEnties.
     */
    private val fragments = ArrayList<SwipeBackFragment>()


    /**
     * This is skipped once App.getInstance().appBaseConfig is set. It runs from getTitleBarView and
     * again on Event_Load_App_Base_Config.
     */
    private fun initAppBaseConfig() {
        //app配置信息只需要加载一次
        if(App.getInstance().appBaseConfig == null){
            HttpRequest.postDes<AppBaseConfig, ArgAppConfig>("http://api.example/dt/" + "baseinfo/BaseSettingInfo",
                ArgAppConfig(),
                AppBaseConfigType().type,
                AppBaseConfigSuccessCallback{appConfig->

                }
            )
        }
    }

    /**
     * Fetches the first page of up to 50 messages for the logged-in user but uses only the unread
     * count: any positive MsgNOReadNum shows the dot, and zero hides it while keeping its space
     * (INVISIBLE, not GONE).
     */
    private fun loadMessage(){
        (getActivity() as SyravelBaseActivity).postDesUrl<MessagePager<Message>, ArgMessage>(
            UrlUtils.concat("http://api.example/dt/", "member/getMyMessage"),
            ArgMessage(1, 50, App.loginInfo().EID),
            object : TypeToken<MessagePager<Message>>() {}.type,
            {
                redDot!!.visibility =
                if (it.MsgNOReadNum > 0) View.VISIBLE else View.INVISIBLE
            }
        ) //消息消息条数
    }

    override fun getTitleBarView(): View {
        val titleBarView = LayoutInflater.from(activity).inflate(R.layout.three_button_title_bar, null, false)
        redDot = titleBarView.findViewById(R.id.reddot)

        titleBarView.findViewById<TextView>(R.id.tvWallet)
            .setOnClickListener { start(UserInfoFragment.newInstance()) }

        titleBarView.findViewById<TextView>(R.id.tvMsg).setOnClickListener{
            start(MessageFragment())
        }
        titleBarView.findViewById<TextView>(R.id.tvMore).setOnClickListener {
            val items = CollectionUtils.newArrayList("扫一扫", "客服热线")
            // Config entries start at this offset, so a tapped position maps back into
            // customerMenulist by subtracting it; with two fixed items, position 3 selects
            // customerMenulist[1].
            val staticItemLen = items.size
            // Until appBaseConfig has loaded, only the fixed entries are offered.
            items.addAll(AppBaseConfig.getMenuList(App.getInstance().appBaseConfig?.customerMenulist))
            ActionMenuDialog(
                context,
                items,
                it,
                {
                    // Here it is the tapped item index, which shadows the clicked view passed just
                    // above.
                    when (it) {
                        0 -> {
                            //扫一扫
                            if (DesUtils.hasPermission(activity, Manifest.permission.CAMERA)) {
                                openScan()
                            } else {
                                // Request code 100 is the value onRequestPermissionsResult checks
                                // before opening the scanner.
                                requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
                            }
                        }
                        1 -> {
                            //客服热线
                            val intent = Intent()
                            // The dial action only opens the dialer with the number filled in and
                            // places no call, so no call permission is needed.
                            intent.action = "android.intent.action.DIAL"
                            intent.data = Uri.parse("tel:" + "012345678")
                            context!!.startActivity(intent)
                        }
                        else -> {
                            //H5界面配置
                            val menu = App.getInstance().appBaseConfig!!.customerMenulist!!.get(it - staticItemLen)
                            start(WebFragment(menu.locationurl ?: ""))
                        }
                    }
                }
            ).dialog!!.show()
        }

        initAppBaseConfig()
        loadMessage()

        return titleBarView
    }

    /**
     * The request name is the tag that onMessageEvent compares with event.requestName, so scan
     * results from other screens are ignored here.
     */
    internal fun openScan(){
        val fragment = ScanFragment.newInstance()
        val args = fragment.arguments!!
        args.putString("Scan.Request.Name", TabBarFragment::class.java.simpleName)

        start(fragment)
    }

    /**
     * Sends the scanned code with the user's EID and the current location (longitude as X,
     * latitude as Y), then opens the returned Data string as a web page.
     */
    private fun queryBarCode(barCode: String) {
        val arg = ArgQueryBarCode()
        arg.ScanBarCode = barCode
        arg.ScanUser = App.loginInfo().EID
        arg.PostionX = App.location.longitude
        arg.PostionY = App.location.latitude
        arg.placenum = 1
        (getActivity() as SyravelBaseActivity).postDesJson<ResponseData<String>, ArgQueryBarCode>(
            "ScanCl/ScanMore",
            arg,
            object : TypeToken<ResponseData<String>>() {}.type,
            { start(WebFragment(it.Data)) }
        )
    }

    /**
     * Page order must match the tab titles in getTabEnties, because tabs and pages are paired by
     * index.
     */
    override fun getPagerFragments(): ArrayList<SwipeBackFragment> {
        fragments.add(OrderWaterFragment())
        fragments.add(OrderTicketFragment())
        fragments.add(CleanFragment())
        fragments.add(MoreFragment())
        return fragments
    }

    override fun getTabEnties(): ArrayList<CustomTabEntity> {
        return CollectionUtils.newArrayList(
            TabEntity("订水", 0, 0, 6),
            TabEntity("订票/活动", 0, 0, 6),
            TabEntity("清洗", 0, 0, 6),
            TabEntity("更多", 0, 0, 6)
        )
    }

    override fun getLayoutStyle() = BaseTabFragment.LayoutStyle.TOP

    /**
     * Only the ticket/activity tab at index 1 refreshes on selection; the other pages keep their
     * state.
     */
    override fun onTabSelected(position: Int) {
        if (position == 1) {
            //订票/活动页刷新
            (getFragmentsOffPager()[position] as OrderTicketFragment).refresh()
        }
    }

    /**
     * Any reselected tab reloads the clean page at index 2, whatever the position.
     */
    override fun onTabReselected(position: Int) {
        (fragments[2] as CleanFragment).loadCleanUrl()
    }

    /**
     * Runs on the main thread; event types are compared by identity, and a type not listed is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        val eventType = event.type
        if (eventType === BaseEventType.Event_Start_Fragment) {
            start(event.data as SwipeBackFragment)
        } else if (eventType === BaseEventType.Event_Pop_To_Home) {
            popTo(TabBarFragment::class.java, false)
        } else if (eventType === BaseEventType.Event_Pop_To_User_Center) {
            startWithPop(UserInfoFragment.newInstance())
        } else if (eventType === BaseEventType.Event_Message_Noreaded) {
            loadMessage()
        } else if(eventType === BaseEventType.Event_Load_App_Base_Config){
            initAppBaseConfig()
        } else if(eventType === BaseEventType.Event_Scan_Bar_Code_Result){
            // Filters out scan results requested by other screens.
            if (TabBarFragment::class.java.simpleName == event.requestName) {
                queryBarCode(event.data as String)
            }
        }
    }

    override fun isTabTitleBold() = true

    /**
     * Registration is tied to onStart and onStop, so events posted while this fragment is stopped
     * are not delivered to it.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun switchMoveViewPager() = false

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): TabBarFragment {
            val args = Bundle()

            val fragment = TabBarFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // grantResults can be empty when the request is interrupted, so it is checked before index
        // 0 is read.
        if (100 == requestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openScan()
        }
    }


}
