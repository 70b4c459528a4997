package com.syravel.kinbos.app.client.bean

import android.content.pm.PackageManager
import android.webkit.JavascriptInterface

//js 桥接接口
interface IJsInterface {
    //h5 调入APP 调用拍照功能
    @JavascriptInterface
    fun runscan()

    //h5 调用微信登录
    @JavascriptInterface
    fun Getweixincode()

    //H5 查询当前APP版本信息
    @JavascriptInterface
    @Throws(PackageManager.NameNotFoundException::class)
    fun Getversion(): String

    //h5 跳转到打开新页面
    @JavascriptInterface
    fun openNewWindow(url: String?)

    //H5 回到app根页面
     fun gobackToRootPage()

    //H5 页面跳转到主页面
     fun gotoHome()

    //H5 页面请求APP 返回上一页
    @JavascriptInterface
    fun gobackToLastPage()

    //H5 调入APP  修改用户信息
    @JavascriptInterface
    fun gotoBaseInfo()

    //H5 调入APP  调入地址编辑列表
    @JavascriptInterface
    fun gotoAddressList()

    //h5 调入APP  返回用户中心页面
    @JavascriptInterface
    fun gotoUserCenter()

    //h5 调入APP 跳转到ECHAT
    @JavascriptInterface
    fun gotoEchat()

    /**
     * Only annotated members are reachable from page script; gobackToRootPage, gotoHome and callJS
     * carry no annotation, so pages cannot call them.
     */
    @JavascriptInterface
    fun gotoOrderList()

    //H5调入APP 支付管理
    @JavascriptInterface
    fun gotoPayManager()

    @JavascriptInterface
    fun gotoFeedback()

    @JavascriptInterface
    fun loadPDF(url: String)

    //h5调入APP 赠送卡支付
    @JavascriptInterface
    fun gotoActivity()

    /**
     * Returns synchronously to the calling script as a JS string; bridge calls arrive on a WebView
     * background thread, not the main thread.
     */
    @JavascriptInterface
    fun getuser(): String

    /**
     * Nullable, unlike loadPDF, so null or undefined from the page arrives here as null.
     */
    @JavascriptInterface
    fun gotoNoNavigationBarWebPage(url: String?)

    @JavascriptInterface
    fun LoginOut()
      //原生调用js方法
    fun callJS(methodName: String?, url: String?, content: String?)
    //h5返回js数据
    @JavascriptInterface
    fun getJsData(data: String)
    //h5调用分享功能
    @JavascriptInterface
    fun share(title: String, text: String, url: String, icon: String)
     //获取用户在手机设置里字体的大小
     @JavascriptInterface
    fun isBigFontSize(): Boolean
     //h5调去拨打电话
     @JavascriptInterface
     fun callPhone(phoneNumber: String)

     /**
      * The calling script waits until this returns its string.
      */
     @JavascriptInterface
     fun GetPosition():String
      //h5调用扫描结果返回数据
     @JavascriptInterface
     fun scanResultCallJs(result:String)
      @JavascriptInterface
      fun callMiniProgram(url:String)

     //请求录音权限
     @JavascriptInterface
     fun requestAudioPermission(type:String)
      //复制文本
      @JavascriptInterface
      fun copyText(text:String)

      //h5调去全屏
      @JavascriptInterface
      fun fullScreen()

}
