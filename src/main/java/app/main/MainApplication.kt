package app.main

import com.calvera.lib_webview.WebViewManager
import app.base.BaseApplication
import app.auth.AuthInterceptor
import app.log.AppLog
import app.log.LogcatWriter
import app.toast.ActivityLifecycleTracker
import app.toast.ToastHelper
import app.toast.ToastUtil
import app.ui.render.DefaultViewRenderer
import app.loading.LoadingManager
import com.kongzue.dialogx.DialogX
import com.lzy.okgo.OkGo
import router.Router
import config.ApiConfig
import okhttp3.OkHttpClient
import org.bouncycastle.jce.provider.BouncyCastleProvider
import java.security.Security

/**
 * 应用程序入口类
 *
 * 主要职责：
 * - 初始化 Toast 工具类和 Activity 生命周期追踪器
 * - 初始化日志系统 [AppLog]，注册 Logcat 写入器
 * - 初始化 DialogX
 * - 配置 API 环境（生产环境）
 */
open class MainApplication : BaseApplication() {

    /**
     * 应用创建时回调
     * 初始化调用顺序：Toast -> 生命周期追踪 -> 日志 -> DialogX -> API 配置
     */
    override fun onCreate() {
        super.onCreate()

        // 初始化 Toast 工具，未设置样式时使用默认样式
        val style = ToastUtil.style
        ToastUtil.application = this
        val helper = ToastHelper()
        ToastUtil.helper = helper
        // The helper receives the application read back from ToastUtil, which was assigned on the
        // line above.
        val application = ToastUtil.application
        helper.application = application

        // 注册 Activity 生命周期回调
        val tracker = ActivityLifecycleTracker.getInstance()
        // The tracker must be registered before any activity starts if toasts depend on it.
        application?.registerActivityLifecycleCallbacks(tracker)
        ToastUtil.style = style ?: DefaultViewRenderer()

        // 初始化日志系统，注册 Logcat 写入器用于调试打印
        val writer = LogcatWriter()
        // Writers are appended, so each extra onCreate call would add another LogcatWriter.
        AppLog.printer.writers.add(writer)

        // 初始化 DialogX：读取全局样式、初始化上下文并设置实现模式
        val globalStyle = DialogX.globalStyle
        DialogX.init(this)
        // DialogX is initialised before implMode is set.
        DialogX.implIMPLMode = DialogX.IMPL_MODE.WINDOW

        Router.init(this)
        // UtilCode's own start provider is not in the manifest: the Application is handed to it here.
        com.blankj.utilcode.util.Utils.init(this)
        WebViewManager.getInstance().init(this)
        // Requests are signed by AuthInterceptor; its AES cipher comes from the "BC" provider,
        // which Android has and a plain JVM host does not.
        if (Security.getProvider("BC") == null) Security.addProvider(BouncyCastleProvider())
        OkGo.getInstance().init(this).setOkHttpClient(OkHttpClient.Builder().addInterceptor(AuthInterceptor()).build())
        LoadingManager.init()

        // 初始化 API 环境配置为生产环境
        // The setting kinbos.api points the app at another server (the stand-in server here).
        ApiConfig.init(ApiConfig.Environment2.PROD, System.getProperty("kinbos.api", "https://app1.service.example:8020/api/"))
    }

}
