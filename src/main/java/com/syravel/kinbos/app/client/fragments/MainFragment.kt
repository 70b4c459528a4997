/*
 * Hosts the app's four-tab main screen and routes app-wide events into tab switches, pushed
 * fragments and status bar changes. getPagerFragments and getTabEnties supply pages and tab
 * entries in the same order, so index 0 is HomeFragment, 1 OrderTicketFragment, 2 MyOrderFragment
 * and 3 MineFragment, and every index used below relies on that order. Events arrive on the main
 * thread, and only between onStart and onStop, while the fragment is registered on the default
 * EventBus. curIndex records the selected tab so onSupportVisible can restore the banner state and
 * status bar style when the fragment becomes visible again.
 */
package com.syravel.kinbos.app.client.fragments

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.view.View

import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.config.AppBaseConfigSuccessCallback
import com.syravel.kinbos.app.client.config.ConfigRequest
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.AppBaseConfig
import com.syravel.kinbos.app.client.bean.ArgAppConfig
import com.syravel.kinbos.app.client.bean.ArgQueryBarCode
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.ResponseData
import com.calvera.golib.widget.tablayout.horizontal.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainFragment : BaseTabFragment() {


    /**
     * Index of the selected tab, updated by onTabSelected and the BaseInfo event; it starts at 0,
     * the home page.
     */
    var curIndex = 0
    /**
     * Pages shown by the tab layout; the event handler and onTabSelected cast entries by position,
     * so index 0 must stay a HomeFragment and index 3 a MineFragment.
     */
    val fragments = arrayListOf<SwipeBackFragment>()

    /**
     * Appends the four pages to fragments and returns that same list, so the field and the pager
     * share one list.
     */
    override fun getPagerFragments(): ArrayList<SwipeBackFragment> {
        fragments.add(HomeFragment())
        fragments.add(OrderTicketFragment())
        fragments.add(MyOrderFragment(true))
        fragments.add(MineFragment())
        return fragments
    }

    /**
     * Each entry holds a title plus an unselected and a selected icon, in the same order as the
     * pages.
     */
    override fun getTabEnties(): ArrayList<CustomTabEntity> {
        return arrayListOf<CustomTabEntity>(
            TabEntity("首页", R.drawable.mall_icon_h, R.drawable.mall_icon1_h),
            TabEntity(
                "活动/订票", R.drawable.mall_icon_ai, R.drawable.mall_icon_ai_h
            ),
            TabEntity("订单", R.drawable.mall_icon_message, R.drawable.mall_icon_message_h),
            TabEntity("我的", R.drawable.mall_icon_my, R.drawable.mall_icon_my_h)
        )
    }

    /**
     * Returns a hidden empty view, so no title bar shows above the tabs.
     */
    override fun getTitleBarView(): View? {
        val _v: View = View(context)
        _v.visibility = View.GONE;
        return _v;
    }


    override fun configTabBar(tabBar: CommonTabLayout) {
        super.configTabBar(tabBar)
        val _appConfig: AppBaseConfig? = App.getInstance().appBaseConfig
        // Render the tab bar in grayscale when the config asks for it
        if (_appConfig != null && _appConfig.isgrey == 1) {
            val _grayPaint: Paint = Paint()
            val colorMatrix: ColorMatrix = ColorMatrix()
            // Saturation 0 turns every colour grey; setting the paint on a hardware layer applies
            // the filter to the whole tab bar, icons and text alike.
            colorMatrix.setSaturation(0f)
            _grayPaint.colorFilter = ColorMatrixColorFilter(colorMatrix)
            tabBar.setLayerType(View.LAYER_TYPE_HARDWARE, _grayPaint)
        }


    }

    override fun switchMoveViewPager(): Boolean {
        return false
    }

    /**
     * Pops every fragment above this one while keeping MainFragment on the stack, then selects the
     * tab, so any pushed page closes before the switch.
     */
    private fun gotoTabByIndex(index: Int) {
        popTo(MainFragment::class.java, false)
        selectTabIndex(index)
    }


    private fun initAppBaseConfig() {
        // Fetches the base config only when App has none cached; with a config present this event
        // does nothing.
        if (App.getInstance().appBaseConfig == null) {
            val _argBody: ArgAppConfig = ArgAppConfig()
            val _url = "http://app.example/dt/" + "baseinfo/BaseSettingInfo"
            val _type: Type = object : TypeToken<AppBaseConfig>() {}.type
            val _call = AppBaseConfigSuccessCallback() {

            }
            ConfigRequest.request(_url, _argBody, _type, _call)

        }

    }


    /**
     * Runs on the main thread, so the fragment and bar calls below can touch views directly;
     * events whose type is not a BaseEventType are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageEvent(event: BaseEvent) {
        when (event.type) {
            is com.syravel.kinbos.app.client.bean.BaseEventType -> {
                when (event.type as BaseEventType) {
                    BaseEventType.Event_Start_Fragment -> {
                        // data must be a SwipeBackFragment or the cast throws; the status bar is
                        // reset after the page is pushed.
                        start(event.data as SwipeBackFragment)
                        resetStatusBar()
                    }
                    BaseEventType.Event_Pop_To_Home -> {
                        // Switch to the activity tab first, then back to home after a short delay
                        Handler().postDelayed(Runnable {
                            gotoTabByIndex(0)
                        }, 300);

                        // This switch runs first and the home switch 300 ms later, so tab 1 is
                        // briefly visible before tab 0 appears.
                        gotoTabByIndex(1)

                    }
                    BaseEventType.Event_Pop_To_Activity_List -> {

                        gotoTabByIndex(1)
                    }
                    BaseEventType.Event_Pop_To_Order_List -> {
                        gotoTabByIndex(2)
                    }
                    BaseEventType.Event_Pop_To_User_Center -> {
                        gotoTabByIndex(3)

                    }
                    BaseEventType.Event_Load_App_Base_Config -> {
                        initAppBaseConfig()
                    }

                    BaseEventType.Event_To_Tab_Mine -> {
                        // Only selects the tab; unlike gotoTabByIndex it does not pop pushed
                        // fragments.
                        selectTabIndex(3)

                    }
                    BaseEventType.Event_PopTo_Root -> {
                        popTo(MainFragment::class.java, false);

                        // Sets dark status bar text, a menu_item status bar colour and a white
                        // navigation bar; activity is non-null-asserted, so this throws if the
                        // fragment is detached.
                        val _factory: ImmersionBar = ImmersionBar.with(activity!!)
                        _factory.statusBarDarkFont(true, 0.2f)
                        _factory.fitsSystemWindows(false)
                        _factory.statusBarColor(R.color.menu_item)
                        _factory.navigationBarColor(android.R.color.white)

                        _factory.hideBar(BarHide.FLAG_SHOW_BAR)
                        _factory.init()



                    }
                    BaseEventType.Event_PopTo_BaseInfo -> {

                        popTo(MainFragment::class.java, false);
                        // The tab is set first, and then data is pushed as a new page on top of
                        // the Mine tab.
                        curIndex = 3
                        gotoTabByIndex(3)
                        start(event.data as SwipeBackFragment)


                    }
                    BaseEventType.Event_Update_TabPage_By_Index -> {
                        // data must be an Int, and the cast below requires that index to hold a
                        // MineFragment, which in the list above is only index 3.
                        val _idx: Int = event.data as Int
                        (fragments[_idx] as MineFragment).loadUserInfo()
                    }
                    BaseEventType.Event_Scan_Bar_Code_Result -> {
                        // data is the scanned text, which is sent to the server as the bar code.
                        queryBarCode(event.data as String)

                    }
                    else -> {
                    }
                }

            }
        }
    }


    override fun onResume() {
        super.onResume()
        resetStatusBar()

    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop, so events posted while the fragment is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this);
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The size check guards against an empty page list; the banner is re-enabled only when
        // home is the current tab.
        if (fragments.size > 0 && curIndex == 0) {
            (fragments[0] as HomeFragment).setBannerState(true)
        }
        setStatuBarStyle(curIndex);


    }

    /**
     * Builds the scan request from the scanned text, the logged-in user's EID and the current
     * longitude and latitude; on a response it shows Msg as a toast and opens Data in a
     * WebFragment.
     */
    private fun queryBarCode(scanStr: String) {
        val _body: ArgQueryBarCode = ArgQueryBarCode()
        _body.ScanBarCode = scanStr
        _body.ScanUser = App.loginInfo().EID
        _body.PostionX = App.location.longitude
        _body.PostionY = App.location.latitude
        _body.placenum = 1



        // Relative path, resolved by the activity's request helper. The activity must be a
        // SyravelBaseActivity or the cast throws.
        val _url = "ScanCl/ScanMore"


        (this@MainFragment.activity as SyravelBaseActivity).request<String>(
            _url,
            _body,
            object : TypeToken<ResponseData<String>>() {}.type,
            { response ->

                this@MainFragment.toastSuccess(response.Msg);
                start(WebFragment(response.Data))
            })


    }


    /**
     * Keeps curIndex in step with the tab bar and runs the home banner only while tab 0 is
     * selected; for example, choosing tab 2 passes false to setBannerState.
     */
    override fun onTabSelected(position: Int) {
        curIndex = position
        (fragments[0] as HomeFragment).setBannerState(position == 0)
        setStatuBarStyle(position);
    }

    private fun setStatuBarStyle(position: Int) {
        // Tab 3 is the only one treated as dark: App.setStatusBarDark gets true for tab 3 and
        // false for tabs 0 to 2.
        val _islightMode = position != 3
        com.syravel.kinbos.app.client.App.setStatusBarDark(!_islightMode);
        // Both branches set dark status bar text and a white navigation bar; they differ only in
        // the status bar colour, which is menu_item on tab 3 and white elsewhere.
        if (position == 3) {
            val _factory: ImmersionBar = ImmersionBar.with(this)
            _factory.statusBarDarkFont(true, 0.2f)
            _factory.fitsSystemWindows(true)
            _factory.statusBarColor(R.color.menu_item)
            _factory.navigationBarColor(android.R.color.white)

            _factory.init()
        } else {
            val _factory: ImmersionBar = ImmersionBar.with(this@MainFragment)
            _factory.statusBarDarkFont(true, 0.2f)
            _factory.fitsSystemWindows(true)
            _factory.statusBarColor(android.R.color.white)
            _factory.navigationBarColor(android.R.color.white)
            _factory.init()
        }


    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        /**
         * Creates the fragment with an empty argument bundle.
         */
        fun newInstance(): MainFragment {
            val args = Bundle()

            val fragment = MainFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
