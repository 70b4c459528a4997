/*
 * Base fragment for client screens that turns a recommended activity into navigation, loads the
 * logged-in customer's profile into views, and sends list or single-object requests only while its
 * view exists. handleActivity picks a route from activeType: the submit-order page for type 1, a
 * web page for type 2, and a toast otherwise. EventBus registration follows the view lifecycle:
 * onViewCreated registers when shouldRegisterEventBus() returns true, and onDestroyView
 * unregisters, with eventBusRegistered pairing the two calls. requestList and requestData check
 * isViewAlive() first, then wrap onSuccess in a callback that holds this fragment and the URL.
 */
package app.client.ui

import android.net.Uri
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.base.FragmentListAdapter
import app.main.RecommendFragment
import app.net.HttpHelper
import app.order.HomeFragment
import router.Router
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.syravel.kinbos.app.client.App
import com.syravel.lib_syravel_base.model.CustomerInfo
import com.syravel.lib_syravel_base.model.RecommendActiveData
import config.LoadingConfig
import org.greenrobot.eventbus.EventBus

open class SyravelClientFragment : RecommendFragment() {

    /**
     * 处理活动事件
     */
    fun handleActivity(activityData: RecommendActiveData) {
        // Types 1 and 2 each check their required field and show a toast when it is missing, so
        // every branch ends in either navigation or a toast.
        when (activityData.activeType) {
            1 -> {
                // 打开相应商品
                val saleGood = activityData.saleGood
                // The goodsCopy sent as saleGood keeps component1 to component11 and takes an
                // empty string and 1.0 as its last two values, while activityData.saleGood itself
                // is left unchanged.
                if (saleGood != null) {
                    // 复制商品信息，仅替换最后两项
                    val goodsCopy = saleGood.copy(
                        saleGood.component1(),
                        saleGood.component2(),
                        saleGood.component3(),
                        saleGood.component4(),
                        saleGood.component5(),
                        saleGood.component6(),
                        saleGood.component7(),
                        saleGood.component8(),
                        saleGood.component9(),
                        saleGood.component10(),
                        saleGood.component11(),
                        "",
                        1.0
                    )
                    val orderItems = ArrayList<Parcelable>()

                    // 直接进入提交订单页面
                    val activeCode = activityData.activeCode
                    val orderType = 2 // 推荐活动订单类型
                    val payType = ""

                    // 使用ARouter跳转到SubmitOrderActivity
                    Router.getInstance().build("/order/SubmitOrderActivity")
                        .withParcelableArrayList("orderItems", orderItems)
                        .withInt("orderType", orderType)
                        .withString("payType", payType)
                        .withSerializable("activeCode", activeCode)
                        .withSerializable("saleGood", goodsCopy)
                        .navigation()

                    Log.d(
                        "SyravelClientFragment",
                        "跳转到提交订单页面: activeCode=${activityData.activeCode}, orderType=RECOMMEND_ACTIVITY_ORDER, saleGood=${goodsCopy}"
                    )
                } else {
                    Log.e("SyravelClientFragment", "活动类型为1，但saleGood为空")
                    Toast.makeText(requireContext(), "活动商品信息缺失", Toast.LENGTH_SHORT).show()
                }
            }

            2 -> {
                // 打开网页
                val activeUrl = activityData.activeUrl
                if (activeUrl.isNotEmpty()) {
                    // getQueryParameter returns null for an absent key, so only the exact value
                    // "1" turns a flag on; for example "...?isFullScreen=1&isShare=1" opens the
                    // full-screen page, and isShare is not used there.
                    val uri = Uri.parse(activeUrl)
                    val isFullScreen = uri.getQueryParameter("isFullScreen") == "1"
                    val isShare = uri.getQueryParameter("isShare") == "1"

                    // Only WebViewActivity receives isShare; the full-screen route gets nothing
                    // but the url.
                    if (isFullScreen) {
                        // 使用全屏模式
                        Router.getInstance().build("/web/FullScreenWebViewActivity").withString("url", activeUrl).navigation()
                    } else {
                        // 使用普通模式
                        Router.getInstance().build("/web/WebViewActivity").withString("url", activeUrl)
                            .withBoolean("isShare", isShare).navigation()
                    }
                    Log.d("SyravelClientFragment", "打开网页: ${activityData.activeUrl}")
                } else {
                    Log.e("SyravelClientFragment", "活动类型为2，但activeUrl为空")
                    Toast.makeText(requireContext(), "活动链接缺失", Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                // 错误处理
                Log.w("SyravelClientFragment", "未知的活动类型: ${activityData.activeType}")
                Toast.makeText(requireContext(), "不支持的活动类型", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Set only by onViewCreated and cleared only by onDestroyView, so unregister runs just when
     * this class did the registering.
     */
    private var eventBusRegistered = false

    /**
     * The flag is reset here, so a view recreated later, for example when the fragment returns
     * from the back stack, registers again in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 如果已注册EventBus，则自动取消注册
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this)
            eventBusRegistered = false
            Log.d("SyravelClientFragment", "${this::class.java.simpleName} EventBus已自动取消注册")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 如果子类需要注册EventBus，则自动注册
        if (shouldRegisterEventBus() && !eventBusRegistered) {
            // EventBus throws if a subscriber registers twice or has no @Subscribe methods, so the
            // flag guards the first case, and a subclass returning true must declare a subscriber
            // method.
            EventBus.getDefault().register(this)
            eventBusRegistered = true
            Log.d("SyravelClientFragment", "${this::class.java.simpleName} EventBus已自动注册")
        }
    }

    /**
     * 判断Fragment是否有效（未销毁）
     */
    fun isViewAlive(): Boolean {
        // Between onDestroyView and the fragment's removal, getView() is already null, so this
        // returns false there, and the request helpers skip work that would touch a dead view.
        return isAdded && getView() != null && !isDetached
    }

    /**
     * 设置用户信息
     */
    fun loadUserInfo(
        imageView: ImageView?,
        textView: TextView?,
        onLoaded: ((CustomerInfo) -> Unit)? = null
    ) {
        val eid = App.loginInfo().EID
        // Worked cases: EID "1024" proceeds with 1024, while "abc" gives null, then 0, and returns
        // with only a log, exactly like "0" does; neither callback nor views are touched.
        val eidInt = eid.toIntOrNull() ?: 0
        if (eidInt == 0) {
            Log.e("SyravelClientFragment", "loadUserInfo - 无法获取用户EID")
            return
        }

        // Only code 1 counts as success; on it the info is stored in App, then the nickname and
        // avatar are set before onLoaded runs, so the callback sees views that are already
        // updated.
        fetchCustomerInfo(eidInt) { code, msg, info ->
            if (code == 1) {
                // 保存完整客户信息
                App.saveCustomerInfo(info)
                // 更新昵称
                textView?.text = info.nickname
                // 更新头像
                imageView?.let { iv ->
                    // The avatar is skipped if the fragment is no longer attached.
                    val ctx = context ?: return@let
                    // RESOURCE stores the circle-cropped result on disk, and
                    // skipMemoryCache(false) keeps memory caching on; a null headPicurl is passed
                    // as an empty string.
                    Glide.with(ctx)
                        .load(info.headPicurl ?: "")
                        .skipMemoryCache(false)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .apply(RequestOptions.circleCropTransform())
                        .into(iv)
                }
                // 回调结果
                onLoaded?.invoke(info)
                Log.d("SyravelClientFragment", "loadUserInfo - 用户信息加载成功，昵称: ${info.nickname}")
            } else {
                Log.e("SyravelClientFragment", "loadUserInfo - 加载用户信息失败: $msg")
            }
        }
    }

    fun <T : Any, P> requestList(
        url: String,
        params: P,
        dataClass: Class<T>,
        config: LoadingConfig,
        onSuccess: (List<T>) -> Unit
    ) {
        if (!isViewAlive()) {
            Log.w("SyravelClientFragment", "${this::class.java.simpleName} Fragment已销毁，跳过网络请求: $url")
            return
        }
        // The callback and the FragmentListAdapter both take this fragment, and
        // listResponseType(dataClass) supplies the element type used to parse the response.
        val callback = ListResponseCallback(this, onSuccess, url)
        HttpHelper.postJson<Any, P>(url, params, listResponseType(dataClass), config, FragmentListAdapter(this, callback))
    }

    /**
     * Callers that omit config get createLoadingDialog().
     */
    fun <T : Any, P> requestData(
        url: String,
        params: P,
        dataClass: Class<T>,
        config: LoadingConfig = createLoadingDialog(),
        onSuccess: (Int, String, T?) -> Unit
    ) {
        // As in requestList, a dead view means no request is made and onSuccess is never called.
        if (!isViewAlive()) {
            Log.w("SyravelClientFragment", "${this::class.java.simpleName} Fragment已销毁，跳过网络请求: $url")
            return
        }
        requestWithDialog(url, params, dataClass, config, ResponseCallback(this, onSuccess, url))
    }

    /**
     * 是否应该自动注册EventBus
     * 默认根据是否为HomeFragment来决定，子类可以重写此方法修改行为
     */
    open fun shouldRegisterEventBus(): Boolean {
        // Returns true only when this instance is a HomeFragment; other subclasses get no EventBus
        // registration unless they override this.
        return this is HomeFragment
    }
}
