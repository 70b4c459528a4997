/*
 * Builds a personal-center screen that shows the signed-in user's avatar, nickname and masked
 * phone number, plus menu rows that open settings, scanning, native fragments or web pages.
 * getBodyView inflates the layout, wires the fixed buttons, starts two requests and builds the
 * menu list. The web links come from userInfoUrl, which loadUserInfoUrl fills asynchronously, so
 * web items do nothing until that reply arrives. rootView is kept so that later refreshes, from
 * loadUserInfo() or from a refresh event received between onStart and onStop, can redraw the
 * header.
 */
package com.syravel.kinbos.app.client.fragments

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.syravel.kinbos.app.client.bean.BaseEvent
import base.lib.core.util.DensityUtil
import com.gyf.immersionbar.ImmersionBar

import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.ArgUserInfoUrl
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.ResponseData
import com.syravel.kinbos.app.client.bean.UserInfoUrl
import com.calvera.golib.widget.titlebar.TitleBar
import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus
import router.Router
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

/**
 * showBackButton decides in getBodyView whether tvBack is visible and pops this fragment, or stays
 * invisible but still takes its space.
 */
class MineFragment(var showBackButton:Boolean = false): SyravelBaseFragment() {

    /**
     * Set only in getBodyView; the refresh paths dereference it with !!, so they must not run
     * before the view is created.
     */
    var rootView: View? = null

    /**
     * Holds the first entry of the URL list and stays null until a request returns a non-empty
     * list.
     */
    var userInfoUrl:UserInfoUrl? = null

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fg_personal_center, container, false)
        this.rootView = rootView


        rootView.findViewById<TextView>(R.id.tv_setting).setOnClickListener {
            Router.getInstance().build("/setting/SettingActivity").navigation()
        }


        // Both requests start on every view creation, and their replies arrive later, so the
        // listeners below can fire before any data exists.
        loadUserInfoUrl()
        loadUserInfo(rootView)

        rootView.findViewById<TextView>(R.id.tv_menu_bind_new).setOnClickListener {
            // The scanned code is passed straight to queryBarCode.
            openScanWindow { queryBarCode(it) }
        }

        rootView.findViewById<TextView>(R.id.tv_menu_payment).setOnClickListener {
            openWebFragment(2)
        }

        rootView.findViewById<TextView>(R.id.tv_all_order).setOnClickListener {
            openWebFragment(0)
        }

        rootView.findViewById<TextView>(R.id.tv_menu_pay_pwd).setOnClickListener {
            startNewFragment(PayPasswdManageFragment())
        }

        rootView.findViewById<TextView>(R.id.tv_menu_all_app).setOnClickListener {
            startNewFragment(AllAppFragment())
        }

        if(showBackButton){
            rootView.findViewById<TextView>(R.id.tvBack).also {
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    pop()
                }
            }
        }else{
            rootView.findViewById<TextView>(R.id.tvBack).also {
                it.visibility = View.INVISIBLE
            }
        }

        initMenuList(rootView, inflater)

        return rootView
    }

    private fun initMenuList(rootView: View, inflater: LayoutInflater) {
        val linearLayout = rootView.findViewById<LinearLayout>(R.id.ll_menu_list)
        val iconList:List<Int> =
            listOf(R.drawable.icon_menu_order, R.drawable.icon_order, R.drawable.icon_addressbook, R.drawable.icon_feedback)
        val titleList:List<String> = listOf("订水订单","其他订单","地址管理","投诉与反馈")
        val fgList:List<SyravelBaseFragment> = listOf(
            MyOrderFragment.newInstance(),
            OtherOrderFragment.newInstance(),
            AddressListFragment.newInstance(),
            FeedbackComplaintFragment.newInstance()
        )

        // If the three lists ever differ in length, no rows are added at all.
        if(!(iconList.size == titleList.size && titleList.size == fgList.size)){
            return
        }

        for (i in 0 until titleList.size) {
            val view = inflater.inflate(R.layout.layout_linear_menu_item, null, false)
            val tvMenuTitle = view.findViewById<TextView>(R.id.tv_menu_title)
            // Each row is full width and 50dp tall; only the first row gets an extra 5dp top
            // margin.
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 50f))
            if(i == 0){
                layoutParams.topMargin = DensityUtil.dp2px(context,5f)
            }
            tvMenuTitle.text = titleList[i]
            tvMenuTitle.setCompoundDrawablesWithIntrinsicBounds(activity!!.getDrawable(iconList[i]),null,activity!!.getDrawable(R.drawable.seeall),null)

            // The last row hides its divider line, so with four rows only index 3 loses it.
            if(i == titleList.size-1){
                val v = view.findViewById<View>(R.id.line)
                v.visibility = View.INVISIBLE
            }
            // Row 1 opens web item 3 instead of its entry in fgList.
            if (i == 1) {
                view.setOnClickListener{
                    openWebFragment(3)
                }
            } else {
                view.setOnClickListener{
                    startNewFragment(fgList[i])
                }
            }
            linearLayout.addView(view,layoutParams)
        }

    }


    /**
     * Maps 0 to the website URL, 1 to the family number URL, 2 to payment and 3 to other orders,
     * and does nothing for any other value. When the URLs are not loaded yet, it requests them
     * again and returns without navigating, so the user has to tap once more.
     */
    private fun openWebFragment(item:Int){
        if(userInfoUrl == null){
            loadUserInfoUrl()
            return
        }
        when (item) {
            0 -> {
                startNewFragment(WebFragment(userInfoUrl!!.EwaterWebsiteurl))
            }
            1 -> {
                startNewFragment(WebFragment(userInfoUrl!!.FamilyNumberurl))
            }
            2 -> {
                startNewFragment(WebFragment(userInfoUrl!!.Paymenturl))
            }
            3 -> {
                startNewFragment(WebFragment(userInfoUrl!!.GetOtherOrderurl))
            }
        }
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.visibility = View.GONE
    }

    /**
     * Public refresh for callers outside the view setup; it needs rootView to be set and also sets
     * the status bar to opaque green.
     */
    fun loadUserInfo() {
        loadUserInfo(rootView!!)
        resetStatusBar(0xFF14A83B.toInt())
    }

    fun loadUserInfoUrl(){
        val data = ArgUserInfoUrl("")
        val type = object : TypeToken<ResponseData<List<UserInfoUrl>>>() {}.type
        // Data[0] is taken only when the list is non-null and non-empty; any other reply leaves
        // userInfoUrl unchanged.
        postDesJson("ELCActive/GetPersonalCenterurl",data,type){ it: ResponseData<List<UserInfoUrl>> ->
            if(!it.Data.isNullOrEmpty()){
                userInfoUrl = it.Data[0]
            }
        }
    }

    /**
     * MAIN delivery means the header views are updated on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        if (event.type === BaseEventType.Event_Refresh_UserInfo) {
            loadUserInfo(this.rootView!!)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is tied to onStart and onStop, so refresh events posted while the fragment
        // is stopped are not received.
        EventBus.getDefault().register(this)
    }
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onSupportVisible() {
        // Styling is applied only when App.useImmersionBar() returns true; otherwise this method
        // does nothing.
        if(App.useImmersionBar()){
            this.let { ImmersionBar.with(it)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.mianbackground)
                .navigationBarColor(android.R.color.white)
                .init()
            }
        }
    }

    /**
     * Hands a callback to the base class loadUserInfo; the callback stores the result with
     * App.saveSelfInfo and then redraws the header in the given view.
     */
    private fun loadUserInfo(rootView: View) {
        loadUserInfo {
            App.saveSelfInfo(it)
            val imgvHeader = rootView.findViewById<ImageView>(R.id.imgvHeader)
            // the shared request options are created once and reused afterwards
            Glide.with(context!!).load(it.headPicurl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.circleCropTransform()).into(imgvHeader)
            rootView.findViewById<TextView>(R.id.tvNickname).setText(it.Nickname)
            // Characters 3 to 6 are masked, so 13812345678 shows as 138****5678; a number shorter
            // than 7 characters makes replaceRange throw.
            rootView.findViewById<TextView>(R.id.tvPhone).text = it.Mobilephone.replaceRange(3,7,"****").toString()
            // 基本信息页面
            val baseinfoFg = BaseInfoFragment.newInstance()
            // arguments!! relies on newInstance creating a Bundle. A new BaseInfoFragment is built
            // on each load, and the listener below replaces the previous one, so the page opens
            // with the latest values.
            baseinfoFg.arguments!!.putString("nickname",it.Nickname)
            baseinfoFg.arguments!!.putString("phone",it.Mobilephone)
            baseinfoFg.arguments!!.putString("headPicurl",it.headPicurl)
            rootView.findViewById<RelativeLayout>(R.id.rl_head_line).setOnClickListener {
                startNewFragment(baseinfoFg)
            }
        }
    }
}
