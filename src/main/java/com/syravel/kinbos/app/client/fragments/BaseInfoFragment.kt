/*
 * Shows and edits the signed-in user's basic profile. getBodyView inflates the layout, starts the
 * QR-code request and the profile load, and makes the header image open a camera or gallery
 * picker. loadData fills in the avatar, a masked phone number and the nickname field. imgPikcer
 * previews a chosen picture and uploads it, and the title bar's right button checks and submits
 * the nickname. The avatar upload and the nickname save both post the same tab event with index 3,
 * and onClickLeft restyles the status bar before the normal back handling.
 */
package com.syravel.kinbos.app.client.fragments

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import android.os.Looper
import app.picker.CameraLaunchAction
import app.picker.GalleryLaunchAction
import app.order.WorkRunnable
import app.support.AvatarImageHandler
import b.f.a.a.a.DesUtils
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.ArgEditNick
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.ResponseData
import com.syravel.kinbos.app.client.bean.SelfInfo
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.calvera.golib.net.UploadHelper
import com.syravel.kinbos.app.client.SyravelBaseActivity
import base.lib.core.util.DensityUtil
import com.calvera.golib.widget.titlebar.TitleBar
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import org.greenrobot.eventbus.EventBus

/**
 * 个人基本资料
 */
class BaseInfoFragment : SyravelBaseFragment() {

    /**
     * Set in getBodyView; imgPikcer dereferences it with !!, so the picker must only run after the
     * view has been created.
     */
    private var imgvHead: ImageView? = null // 头像
    /**
     * Assigned only inside loadData's callback, so the !! in onClickRight needs the user info to
     * have arrived first.
     */
    private var etNick: EditText? = null // 昵称
    /**
     * Holds the loaded nickname cut to at most 10 characters, which matches the 1..10 range
     * onClickRight checks.
     */
    private var nickname: String? = ""

    companion object {
        /**
         * The arguments Bundle is empty, so no values are passed in.
         */
        fun newInstance() = BaseInfoFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }

    /** 展示个人二维码 */
    private fun getMyCode(view: View) {
        val eid = App.loginInfo().EID
        val type = object : TypeToken<ResponseData<String>>() {}.type
        // The EID is the request body, and the returned Data string is handed to WorkRunnable as
        // the QR content.
        postDesJson("QRCode/GetMyCode", eid, type) { response: ResponseData<String> ->
            val imgvMyQr = view.findViewById<ImageView>(R.id.imgvMyQr)
            val data = response.Data
            // 158dp is converted to pixels for the screen density, giving about 474px at density
            // 3.0.
            val size = DensityUtil.dp2px(context, 158f)
            // Bound to the main looper so the worker thread's result can reach the ImageView on
            // the UI thread.
            val handler = AvatarImageHandler(imgvMyQr, Looper.getMainLooper())
            // 在子线程生成二维码,结果经 handler 显示
            Thread(WorkRunnable(data, size, handler)).start()
        }
    }

    /*
     * 调取照相机或相册选取头像并上传,缺少权限时先申请权限
     * @param source 0: 来源照相机  1: 来源相册
     */
    fun imgPikcer(source: Int) {
        // Taken before any action is built, so calling this before getBodyView fails here.
        val imageView = imgvHead!!
        // Only the first selected path is previewed, but the whole list goes to the upload.
        val onSelected: (List<String>) -> Unit = {
            val context = this.context
            val url = it[0]
            val imgv = imgvHead!!
            Glide.with(context!!).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.circleCropTransform()).into(imgv)
            val httpParams = HttpParams()
            httpParams.put("EID", App.loginInfo().EID)
            httpParams.put("Token", App.loginInfo().Token)
            httpParams.put("version", "n3")
            val type = object : TypeToken<ResponseData<Int>>() {}.type
            UploadHelper.postFiles("Access/Posthead", it, httpParams, type) { response: ResponseData<Int> ->
                // 通知刷新主页标签页
                toastSuccess(response.Msg)
                EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Update_TabPage_By_Index, 3))
            }
        }
        val hostActivity = getActivity()!!
        // Source 0 builds the camera action, and any other value builds the gallery action.
        val pickAction: () -> Unit = if (source == 0) CameraLaunchAction(hostActivity, imageView, onSelected) else GalleryLaunchAction(hostActivity, imageView, onSelected)
        // A permission is only asked for the source in use, and the same action is handed to the
        // check. The cast needs the host to be a SyravelBaseActivity.
        if (!DesUtils.hasPermission(hostActivity, "android.permission.CAMERA") && source == 0) {
            (hostActivity as SyravelBaseActivity).checkCameraPermission(pickAction) // 照相机
        } else if (!DesUtils.hasPermission(hostActivity, "android.permission.WRITE_EXTERNAL_STORAGE") && source == 1) {
            (hostActivity as SyravelBaseActivity).checkStoragePermission(pickAction) // 相册
        } else {
            // Runs when the needed permission is already held, or when source is neither 0 nor 1;
            // in that case the gallery action runs with no permission check.
            pickAction()
        }
    }



    /** 初始化页面数据 */
    private fun loadData(view: View) {
        loadUserInfo { it: SelfInfo ->
            val context = this.context
            val headPicurl = it.headPicurl
            val imgvHeader = view.findViewById<ImageView>(R.id.imgvHeader)
            Glide.with(context!!).load(headPicurl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.circleCropTransform()).into(imgvHeader)
            // Characters 3 to 6 are replaced, so "12345678901" becomes "123****8901". The number
            // needs at least 7 characters.
            view.findViewById<TextView>(R.id.tvPhone).text = it.Mobilephone.replaceRange(3, 7, "****")
            etNick = view.findViewById<EditText>(R.id.etNick).also { etNick ->
                nickname = it.Nickname
                // For a 12-character nickname only the first 10 characters are kept. A null
                // nickname stays null and gives length 0.
                if ((nickname?.length ?: 0) > 10) { // 截取长度不超过10个(包括10)的字串
                    nickname = nickname!!.substring(0, 10)
                }
                etNick.setText(nickname)
                // Puts the cursor after the last character, and focus is requested so that editing
                // starts there.
                etNick.setSelection(nickname?.length ?: 0)
                etNick.requestFocus()
            }
        }
    }

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.frgt_base_info, container, false).also {
        // Both requests start before imgvHead is set, and their callbacks run later against the
        // inflated view.
        getMyCode(it)
        loadData(it)
        imgvHead = it.findViewById<ImageView>(R.id.imgvHeader)
        imgvHead!!.setOnClickListener {
            // The first lambda maps to camera (0) and the second to gallery (1), the same source
            // codes imgPikcer uses.
            openImgPicker({ imgPikcer(0) }, { imgPikcer(1) })
        }
        resetStatusBar()
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("个人资料")
        titleBar.setRightText("保 存")
        titleBar.rightView.setTextColor(Color.BLACK)
    }

    override fun onClickLeft(v: View) {
        // The styling is applied before super.onClickLeft, so the page left showing gets dark
        // status-bar icons on menu_item and a white navigation bar.
        val statusBar = ImmersionBar.with(this)
        statusBar.statusBarDarkFont(true, 0.2f)
        statusBar.fitsSystemWindows(true)
        statusBar.statusBarColor(R.color.menu_item) // 颜色资源: the Mine tab's status bar
        statusBar.navigationBarColor(android.R.color.white)
        statusBar.init()
        super.onClickLeft(v)
    }

    override fun onClickRight(v: View) {
        // The text is trimmed, so a nickname of only spaces counts as empty.
        val nick = etNick!!.text.toString().trim()
        if (nick.isEmpty()) {
            alertWarn("昵称不能为空!") { }
            return
        }
        // After the empty check this only fails on length, for example on an 11-character
        // nickname.
        if (nick.length !in 1..10) {
            alertWarn("昵称只能为1~10个字符!") { }
            return
        }
        val eid = App.loginInfo().EID
        val argEditNick = ArgEditNick(eid, nick)
        val type = object : TypeToken<ResponseData<Boolean>>() {}.type
        postDesJson("ElcCustomer/EditNickname", argEditNick, type) { response: ResponseData<Boolean> ->
            if (response.Data) {
                toastSuccess(response.Msg)
                EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Update_TabPage_By_Index, 3))
                // 修改昵称成功,隐藏键盘
                val activity: Activity = requireActivity()
                val imeMgr = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val view = activity.window.peekDecorView()
                // peekDecorView can return null when the window has no decor view yet.
                if (view != null) {
                    imeMgr.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
    }

    /**
     * Only defers to the superclass, so the fields keep their view references.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
