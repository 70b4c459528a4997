/*
 * Builds the settings screen: a vertical list of function rows generated from the menus labels,
 * plus a privacy-revocation switch and a logout button. Each row's position in menus decides its
 * hint text, its optional switch and what a tap does, from opening further fragments to checking
 * for an update or clearing caches. Building the view also posts an event to load the app base
 * config and fetches the account-cancellation URL. That URL is kept in logoffUrl for the
 * cancellation row to open later.
 */
package com.syravel.kinbos.app.client.fragments

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import lib.base.core.util.DialogAction
import lib.base.core.util.DialogLinkAction
import lib.base.core.util.DisplayHelper
import lib.base.core.util.PreferenceHelper
import lib.base.core.widget.dialog.DialogBuilder
import lib.base.core.widget.dialog.RequestResult
import com.syravel.kinbos.app.client.bean.BaseEvent
import b.f.a.a.a.DesUtils
import lib.client.app.common.support.display.PayTypeCalculator
import lib.client.app.common.support.page.PrivacyAuth

import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.bean.ArgUserInfoUrl
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.ResponseData
import com.syravel.kinbos.app.client.bean.UserInfoUrl
import com.calvera.golib.widget.titlebar.TitleBar
import com.google.gson.reflect.TypeToken
import com.suke.widget.SwitchButton

import org.greenrobot.eventbus.EventBus

class SettingFragment : SyravelBaseFragment() {

    /**
     * Row labels in display order. The index of each label, not its text, is matched in
     * getBodyView to choose the hint, the switch and the click branch, so reordering this list
     * changes which action each label triggers.
     */
    private val menus = arrayListOf(
        "支付管理",
        "关于我们",
        "隐私管理",
        "用户指南",
        "用户协议",
        "换绑手机",
        "注销用户",
        "关怀模式",
        "版本更新",
        "清除缓存"
    )

    /**
     * Account-cancellation page address. It stays empty until loadUserInfoUrl receives a non-null
     * first entry, and the cancellation row uses its emptiness to decide between fetching and
     * opening.
     */
    private var logoffUrl = ""

    /**
     * Inflates fragment_setting, fills llSetting with one row per menu entry, and wires the
     * privacy switch and logout button. It then posts the config-load event and calls
     * loadUserInfoUrl before returning the root. Rows 6 and 8 read logoffUrl and
     * App.instance.appBaseConfig, which stay empty or null until those results arrive.
     */
    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, saved: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_setting, container, false).also {
            it.findViewById<LinearLayout>(R.id.llSetting).also { ll ->
                menus.forEachIndexed { i, functionText ->
                    if (i == 0) return@forEachIndexed
                    // Rows are inflated only for indices 1 through 9, because index 0 returns
                    // early above. Each row captures its own i, itemRoot and itemHint for the
                    // listeners set below.
                    val itemRoot = inflater.inflate(R.layout.item_setting_func, container, false)
                    val itemText = itemRoot.findViewById<TextView>(R.id.tvLeftTitle)
                    itemText.text = functionText
                    val itemHint = itemRoot.findViewById<TextView>(R.id.itemHint)
                    // The version row's hint joins versionName and versionCode, so versionName
                    // "2.3" with code 45 shows "v2.3.45".
                    if (i == 8) {
                        val versionName = requireContext().let { ctx ->
                            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
                        }
                        val pi = requireContext().let { ctx ->
                            ctx.packageManager.getPackageInfo(ctx.packageName, 0)
                        }
                        // longVersionCode exists only from API 28, so older devices widen the int
                        // versionCode to Long instead.
                        val versionCode =
                            if (Build.VERSION.SDK_INT >= 28) pi.longVersionCode else pi.versionCode.toLong()
                        itemHint.text =
                            "v${versionName}." + versionCode
                    } else if (i == 9) {
                        itemHint.text = DesUtils.getCacheSize(requireContext())
                    } else if (i == 7) {
                        itemHint.visibility = View.GONE
                        // The care-mode row hides its hint and shows a switch whose initial state
                        // comes from PayTypeCalculator.calculate. Toggling stores Font_Scale as
                        // 1.4 or 1.0 and posts Event_Big_FontSize with that same scale to EventBus
                        // subscribers.
                        itemRoot.findViewById<SwitchButton>(R.id.switchButton).also { sb ->
                            sb.visibility = View.VISIBLE
                            sb.isChecked = PayTypeCalculator.calculate(sb.context)
                            sb.setOnCheckedChangeListener { _, isChecked ->
                                val scale = if (isChecked) 1.4f else 1.0f
                                PreferenceHelper.getPrefs(sb.context).edit()
                                    .putFloat("Font_Scale", scale).apply()
                                EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Big_FontSize, scale))
                            }
                        }
                    }
                    itemRoot.setOnClickListener {
                        when (i) {
                            0 -> start(PayPasswdManageFragment())
                            1 -> {
                                PrivacyAuth.authorize(1) { fragment, _ -> start(fragment) }
                            }
                            2 -> start(PrivacyManagerFragment())
                            3 -> {
                                PrivacyAuth.authorize(2) { fragment, _ -> start(fragment) }
                            }
                            4 -> start(WebFragment("https://portal.example/wx/helppage/UserAgreement.html"))
                            5 -> {
                                start(ChangePhoneNumberFragment())
                            }
                            6 -> {
                                // A tap while the URL is still empty only starts another request.
                                // The page opens on a later tap, once loadUserInfoUrl has filled
                                // logoffUrl.
                                if (logoffUrl.isEmpty())
                                    loadUserInfoUrl()
                                else
                                    start(WebFragment(logoffUrl))
                            }
                            8 -> {
                                val context = requireContext()
                                // While appBaseConfig is still null there is no version list to check.
                                val config = App.instance.appBaseConfig
                                val versionlist = config?.versionlist
                                if (versionlist != null && versionlist.isNotEmpty()) {
                                    // Only the first entry of versionlist is compared. With
                                    // installed code 40, minNum 42 and versionNum 45, forced is
                                    // true and the update starts. With code 44 the update starts
                                    // unforced. With code 45 or higher, the no-update toast shows.
                                    val version = versionlist[0]
                                    val pi = context.packageManager.getPackageInfo(context.packageName, 0)
                                    val versionCode =
                                        if (Build.VERSION.SDK_INT >= 28) pi.longVersionCode else pi.versionCode.toLong()
                                    val code = versionCode.toFloat()
                                    // below the minimum version the update is forced
                                    val forced = code < version.minNum
                                    if (code < version.versionNum) {
                                        val versionUrl: String = version.versionUrl
                                        val configuration = b.h.a.b.a()
                                        configuration.a(forced)
                                        val manager = b.h.a.e.a.a(context)
                                        manager.a("example-update.apk")
                                        manager.b(versionUrl)
                                        manager.a(2131624035)
                                        manager.a(configuration)
                                        manager.a()
                                        // Returning here after starting the update skips the
                                        // no-update toast below.
                                        return@setOnClickListener
                                    }
                                }
                                toastSuccess("暂无更新！")
                            }
                            9 -> {
                                // After confirmation, the internal cache dir is always cleared,
                                // while the external one is cleared only when external storage
                                // reports MEDIA_MOUNTED. The hint is then recomputed with the same
                                // getCacheSize call used when the row was built.
                                alert("你确定要清除吗？") {
                                    requireContext().also {
                                        val internal = it.cacheDir
                                        DesUtils.clearDir(internal)
                                        val state = Environment.getExternalStorageState()
                                        if (Environment.MEDIA_MOUNTED == state) {
                                            val external = it.externalCacheDir
                                            DesUtils.clearDir(external)
                                        }
                                    }
                                    itemHint.text = DesUtils.getCacheSize(requireContext())
                                }
                            }
                        }
                    }
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // The 1dp top margin leaves a thin gap between consecutive rows.
                    layoutParams.topMargin = DisplayHelper.dp2px(context, 1.0f)
                    ll.addView(itemRoot, layoutParams)
                }
            }

            // Undo_Privacy defaults to true and is written on every toggle. Turning it off
            // therefore stores false before the user has answered the dialog below.
            it.findViewById<SwitchButton>(R.id.switchButtonUndo).also { sb ->
                sb.isChecked = PreferenceHelper.getBoolean("Undo_Privacy", true, mActivity)
                sb.setOnCheckedChangeListener { _, isChecked ->
                    PreferenceHelper.putBoolean("Undo_Privacy", isChecked, mActivity)
                    if (!isChecked && mActivity != null) {
                        val dialog = RequestResult(DialogBuilder(mActivity!!).apply {
                            title = "提示信息"
                            content = "撤回对《示例应用隐私政策》的授权，账号将会退出登录并关闭App"
                            leftButtonTitle = "取消"
                            rightButtonTitle = "继续撤回"
                            // Cancelling puts the switch back on.
                            leftAction = DialogAction(0) {
                                sb.isChecked = true
                            }
                            rightAction = DialogAction(1) {
                                // Continuing wipes the app's user data through
                                // ActivityManager.clearApplicationUserData and stores whether that
                                // call reported success.
                                val am = mActivity!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                                val succeed = am.clearApplicationUserData()
                                PreferenceHelper.putBoolean("Undo_Privacy", succeed, mActivity)
                            }
                            linkAction = DialogLinkAction(null)
                        })
                        dialog.show(dialog.builder.fragmentManager, "KoDialog")
                    }
                }
            }
            it.findViewById<Button>(R.id.published_btn).also { btn -> //退出
                btn.setOnClickListener {
                    // deleteAuthInfo runs only after the user confirms this dialog.
                    alert("提示信息", "你确定要退出当前账号吗?") {
                        deleteAuthInfo();
                    }
                }
            }
        }

        // 加载APP配置
        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Load_App_Base_Config, null))
        //加载用户注销url请求
        loadUserInfoUrl()

        return root
    }

    /**
     * Sends a fresh ArgUserInfoUrl to ELCActive/GetPersonalCenterurl through postDesJson. The
     * TypeToken subclass keeps the nested generic type available at runtime so Gson can decode
     * ResponseData of a UserInfoUrl list. Only the first element's LoinOuturl is used: null shows
     * an error toast, otherwise it replaces logoffUrl. A null or empty Data list leaves logoffUrl
     * unchanged.
     */
    fun loadUserInfoUrl() {
        val argUserInfoUrl: ArgUserInfoUrl = ArgUserInfoUrl("");
        val type = object : TypeToken<ResponseData<List<UserInfoUrl>>>() {}.type
        postDesJson("ELCActive/GetPersonalCenterurl", argUserInfoUrl, type) { it: ResponseData<List<UserInfoUrl>> ->
            val list: List<UserInfoUrl>? = it.Data
            if (list != null && list.isNotEmpty()) {
                if (list.get(0).LoinOuturl == null) {
                    toastError("服务器返回网址为null");
                } else {
                    logoffUrl = list.get(0).LoinOuturl
                }
            }
        }
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("设置")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        fun newInstance() = SettingFragment().also { it.arguments = Bundle() }
    }
}
