/*
 * Hosts the app's four main tabs in a ViewPager2 whose swiping is turned off, so pages change only
 * through tab clicks, the back key and EventBus events. onCreate builds the view binding by hand,
 * registers with EventBus, fills the pager adapter and starts a repeating background timer. The
 * three @Subscribe methods each receive every BaseEvent and act only on their own types: switching
 * tabs, refreshing the cart count, showing delivery info, starting or stopping the floating
 * service, or uploading the push token. updateTabSelection and updateCartAndDeliveryViews redraw
 * the tab bar and overlays from currentTab, cartVisible, deliveryVisible and orderDelivery.
 */
package com.syravel.kinbos.app.client.activity

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import app.callback.CallbackDispatcher
import app.callback.ListenerDispatcher
import app.click.CartOrderCallbacks
import app.click.ClickRouter
import app.click.MainActivityTimerTask
import app.click.MainPageChangeListener
import app.click.MainTaskRunnable
import app.click.TabSelectListener
import app.click.ViewClickListener
import com.syravel.kinbos.app.client.App
import app.base.ScanCallback
import b.f.a.a.a.DesUtils
import app.client.ui2.HomePagerAdapter
import com.syravel.kinbos.app.client.bean.ArgDeviceToken
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.floating.FloatingWindowService
import com.syravel.kinbos.app.client.model.SysFloating
import app.order.HomeFragment
import app.order.MeFragment
import app.order.OrderFragment
import app.order.WaterOrderFragment
import com.syravel.kinbos.app.ui.binding.ActivityMainBinding
import app.log.AppLog
import app.toast.ToastUtil
import config.ApiConfig
import config.LoadingConfig
import com.syravel.lib_syravel_base.model.ShowOrderDelivery
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer

/**
 * 主页面 - 承载四个Tab（首页、订水、订单、我的）
 */
@Route(path = "/main/MainActivity")
class MainActivity : ScanCallback() {

    /**
     * Assembled by hand in onCreate from looked-up child views, so it is usable only after
     * onCreate has run.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Holds the four page fragments in the order that the tabs array and refreshTabData use.
     */
    lateinit var pagerAdapter: HomePagerAdapter
    /**
     * Tab views indexed 0 to 3 to match the fragment list; index 0 is the home tab, which is drawn
     * differently.
     */
    lateinit var tabs: Array<TextView>

    /**
     * Index of the shown page; in this class only updateTabSelection writes it, and switchToTab,
     * onBackPressed and the delivery handler read it.
     */
    var currentTab = HOME_TAB_INDEX
    /**
     * Whether the cart button may appear; it is cleared when nobody is logged in, and it counts
     * only on tabs 0 and 3.
     */
    var cartVisible = false

    /**
     * Copied from the latest shown delivery info when the delivery banner is filled.
     */
    @JvmField var telServiceCode: String? = null
    /**
     * Last delivery info received, kept even when hidden, so that returning to the home tab can
     * show the banner again.
     */
    var orderDelivery: ShowOrderDelivery? = null
    /**
     * Mirrors orderDelivery.isShow; both must be set for the banner to show on the home tab.
     */
    var deliveryVisible = false

    // 灵动岛定时检查相关
    var floatingTimer: Timer? = null
    /**
     * Guard so the check timer is scheduled only once; onDestroy resets it.
     */
    var floatingTimerStarted = false

    // Theme color constants
    val selectedTabColor = 0xFF2F8E3D.toInt()
    /**
     * ARGB colours passed to setTextColor; toInt() is needed because these hex literals are too
     * large for an Int and are typed as Long.
     */
    val unselectedTabColor = 0xFF666666.toInt()

    /**
     * Lays the status and navigation bars over the content (fitsSystemWindows false) with dark
     * icons, so the layout must leave room for them itself.
     */
    override fun initSystemBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true, 0.2f)
        immersionBar.fitsSystemWindows(false)
        immersionBar.transparentNavigationBar()
        immersionBar.navigationBarDarkIcon(true, 0.2f)
        immersionBar.init()
    }

    /** The window before the layout goes in: the keyboard pans the page instead of resizing the tab bar. */
    private fun initWindow() = window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

    /**
     * Order matters: the window mode is set before the content, the binding is built before
     * anything reads it, and the pager gets its adapter before the first setCurrentItem.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initWindow()
        val rootView = layoutInflater.inflate(2131427377, null, false)

        // 布局中缺少必需的子View时抛出异常
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Each required child is looked up by id; a missing one throws at once with the resource
        // name instead of failing later on a null view.
        val cartView: FrameLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131231086) ?: throw missingView(2131231086)
        val ivCartoon: ImageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131231236) ?: throw missingView(2131231236)
        val deliveryView: RelativeLayout =
            androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131231547) ?: throw missingView(2131231547)
        val tabLayout: LinearLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131231732) ?: throw missingView(2131231732)
        val tabHome: TextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131231735) ?: throw missingView(2131231735)
        val tabHomeIndicator: ImageView =
            androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131231736) ?: throw missingView(2131231736)
        val tabMe: TextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131231738) ?: throw missingView(2131231738)
        val tabOrder: TextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131231740) ?: throw missingView(2131231740)
        val tabOrderWater: TextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131231741) ?: throw missingView(2131231741)
        val cartBadge: TextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131231834) ?: throw missingView(2131231834)
        val deliveryDesView: TextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131231855) ?: throw missingView(2131231855)
        val remarkView: TextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131231904) ?: throw missingView(2131231904)
        val viewPager: ViewPager2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131232079) ?: throw missingView(2131232079)
        val root = rootView as FrameLayout
        // The constructor arguments are positional and must keep this order.
        binding = ActivityMainBinding(
            root, cartView, ivCartoon, deliveryView, tabLayout, tabHome, tabHomeIndicator,
            tabMe, tabOrder, tabOrderWater, cartBadge, deliveryDesView, remarkView, viewPager
        )
        // Registration happens here; as onUploadDeviceTokenEvent is sticky, EventBus may call it
        // inside register() with the last sticky BaseEvent, before the tabs and pager are set up.
        // That handler touches no views, so this is harmless.
        setContentView(root)

        // 注册 EventBus，用于接收 push token 等事件
        EventBus.getDefault().register(this)
        AppLog.info("MainActivity", "EventBus registered for push token upload")

        // Array order fixes the index of each tab: 0 home, 1 water order, 2 order, 3 me, matching
        // the fragment list.
        tabs = arrayOf(binding.tabHome, binding.tabOrderWater, binding.tabOrder, binding.tabMe)

        // 初始化 Fragments
        val fragments = listOf(
            HomeFragment(),
            WaterOrderFragment(),
            OrderFragment(),
            MeFragment()
        )

        // Any fragments the adapter already holds are cleared first, so the pager holds exactly
        // these four.
        pagerAdapter = HomePagerAdapter(this)
        pagerAdapter.getFragments().clear()
        pagerAdapter.getFragments().addAll(fragments)
        binding.viewPager.adapter = pagerAdapter
        // Swiping is off, so only setCurrentItem calls change the page.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(MainPageChangeListener(this))

        // Each tab gets a listener that carries its own index.
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener(TabSelectListener(this, index, 1))
        }

        // Starts on the home tab with no animation, then posts a task to run after the first
        // layout pass.
        binding.viewPager.setCurrentItem(HOME_TAB_INDEX, false)
        binding.viewPager.post(MainTaskRunnable(this, 0))

        // Sets the cart badge at start; if nobody is logged in this also hides the cart and
        // delivery views.
        refreshShopCartQty()
        binding.cartView.setOnClickListener(ViewClickListener(this, 2))

        // 启动灵动岛定时检查（仅启动一次）
        if (!floatingTimerStarted) {
            // The Timer runs on its own daemon thread, so its task does not run on the main thread
            // and does not keep the process alive; the first run comes after 60 s, then one every
            // 120 s.
            AppLog.info("MainActivity", "启动灵动岛定时检查 - 60秒后首次执行，之后每2分钟执行一次")
            floatingTimer = Timer("FloatingWindowCheckTimer", true)
            floatingTimer?.schedule(
                MainActivityTimerTask(this),
                60_000L, // 60秒后执行首次检查
                120_000L // 之后每120秒（2分钟）执行一次
            )
            floatingTimerStarted = true
        } else {
            AppLog.info("MainActivity", "灵动岛定时检查已启动，跳过")
        }

        // 延迟3秒执行一次任务
        binding.root.postDelayed(MainTaskRunnable(this, 0), 3000L)
    }

    /**
     * Each return to the foreground reloads the cart count and asks the shown tab to refresh
     * itself.
     */
    override fun onResume() {
        super.onResume()
        refreshShopCartQty()
        // 刷新当前Tab的数据
        refreshTabData(currentTab)
    }

    /**
     * 重写 onSaveInstanceState 跳过状态保存
     * 避免 Fragment 状态恢复冲突
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // 跳过状态保存，避免 Fragment 状态恢复冲突
        AppLog.info("MainActivity", "跳过状态保存，避免Fragment恢复冲突")
    }

    /**
     * Turns a tab index into a refresh event that the matching fragment listens for; an index
     * outside 0 to 3 posts nothing.
     */
    fun refreshTabData(index: Int) {
        AppLog.info("MainActivity", "刷新Tab数据 - 索引: $index")

        when (index) {
            HOME_TAB_INDEX -> {
                EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Refresh_Home_Tab))
            }

            1 -> {
                EventBus.getDefault()
                    .post(BaseEvent(BaseEventType.Event_Refresh_OrderWater_Tab))
            }
            2 -> {
                EventBus.getDefault()
                    .post(BaseEvent(BaseEventType.Event_Refresh_Order_Tab))
            }
            3 -> {
                EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Refresh_Me_Tab))
            }
        }
    }

    /**
     * Returns early when the tab is already shown, so re-selecting a tab neither moves the pager
     * nor posts a refresh.
     */
    fun switchToTab(index: Int) {
        if (currentTab == index) return
        binding.viewPager.setCurrentItem(index, false)

        // 切换Tab后刷新数据
        refreshTabData(index)
    }

    /**
     * Besides restyling the tabs, this records the index in currentTab and in App, then redraws
     * the cart and delivery overlays for it.
     */
    fun updateTabSelection(index: Int) {
        currentTab = index
        App.getInstance().currentTabIndex = index  // 保存当前Tab索引
        updateCartAndDeliveryViews(index)

        tabs.forEachIndexed { idx, tab ->
            val isSelected = idx == index
            // The selected home tab hides its text and shows an indicator image in its place, and
            // its parent is fixed at 46 dp (138 px at density 3.0); when deselected, the parent
            // goes back to wrap_content.
            if (idx == HOME_TAB_INDEX) {
                val parent = binding.tabHome.parent as? ViewGroup
                if (isSelected) {
                    binding.tabHome.visibility = View.GONE
                    binding.tabHomeIndicator.visibility = View.VISIBLE
                    parent?.layoutParams?.height = (46 * resources.displayMetrics.density).toInt()
                    parent?.requestLayout()
                } else {
                    binding.tabHome.visibility = View.VISIBLE
                    binding.tabHomeIndicator.visibility = View.GONE
                    tab.setTextColor(unselectedTabColor)
                    parent?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    parent?.requestLayout()
                }
            } else {
                // The other tabs only switch selection state and text colour; the home tab is
                // never marked selected.
                tab.isSelected = isSelected
                tab.setTextColor(if (isSelected) selectedTabColor else unselectedTabColor)
            }
        }
    }

    /**
     * Cart rule: visible only on tab 0 or 3 and only when cartVisible is true; for example, tab 3
     * with cartVisible false gives GONE.
     */
    fun updateCartAndDeliveryViews(index: Int) {
        binding.cartView.visibility =
            if ((index == HOME_TAB_INDEX || index == 3) && cartVisible) View.VISIBLE
            else View.GONE

        // 只在首页显示配送信息，其他Tab不显示
        if (index == HOME_TAB_INDEX) {
            // 首页：根据配送信息状态显示
            if (deliveryVisible && orderDelivery != null) {
                // The banner is hidden with INVISIBLE, not GONE, so it keeps its layout space; the
                // handler for isShow=false is the only place that uses GONE.
                binding.deliveryView.visibility = View.VISIBLE
                AppLog.info("MainActivity", "切换到首页，恢复配送信息显示")
            } else {
                binding.deliveryView.visibility = View.INVISIBLE
                AppLog.info("MainActivity", "切换到首页，但无配送信息需要显示")
            }
        } else {
            // 非首页：完全不显示配送信息
            binding.deliveryView.visibility = View.INVISIBLE
        }

        AppLog.info(
            "MainActivity",
            "Tab切换到索引${index} - 购物车:${if (binding.cartView.visibility == View.VISIBLE) "显示" else "隐藏"}, 配送状态:${if (binding.deliveryView.visibility == View.VISIBLE) "显示" else "隐藏"}"
        )
    }

    /**
     * EventBus delivers by parameter type, so this sticky subscriber sees every BaseEvent and must
     * filter on Event_Upload_DeviceToken.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUploadDeviceTokenEvent(event: BaseEvent) {
        AppLog.info(
            "MainActivity",
            "Received EventBus event: type=${event.type}"
        )

        if (event.type != BaseEventType.Event_Upload_DeviceToken) {
            AppLog.warn(
                "MainActivity",
                "Event type mismatch, ignoring: ${event.type}"
            )
            return
        }

        // A missing, non-String or blank token ends here, as does a logged-out user, and nothing
        // is sent.
        val token = event.data as? String
        if (token.isNullOrBlank()) {
            AppLog.warn("MainActivity", "Push token is empty, skip upload")
            return
        }

        // 检查用户是否已登录
        if (App.loginInfo() == null) {
            AppLog.warn("MainActivity", "Not logged in, skip token upload")
            return
        }

        AppLog.info("MainActivity", "Uploading push token")

        val url = ApiConfig.resolveUrl("ElcCustomer/Binddevicetoken")
        val argDeviceToken = ArgDeviceToken(token)
        // Upload runs silently, with no loading or error dialog, and retries up to 3 times; the
        // Boolean result goes to ListenerDispatcher together with the original event.
        val config = LoadingConfig.LoadingConfigBuilder()
            .setShowLoading(false)  // 静默操作，不显示加载框
            .setShowErrorDialog(false)  // 静默处理错误
            .setAutoRetry(true)
            .setMaxRetries(3)
            .build()

        requestWithDialog(
            url,
            argDeviceToken,
            Boolean::class.javaObjectType,
            config,
            ListenerDispatcher(event, 6)
        )
    }

    /**
     * Back from any other tab goes to home first; only back on the home tab runs the default
     * behaviour.
     */
    override fun onBackPressed() {
        if (currentTab != HOME_TAB_INDEX) {
            switchToTab(HOME_TAB_INDEX)
            return
        }
        super.onBackPressed()
    }

    /**
     * Receives every BaseEvent; types not listed fall through to the empty else branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonEvent(event: BaseEvent) {
        when (event.type) {
            BaseEventType.Event_Pop_To_Home -> {
                AppLog.info("MainActivity", "接收到跳转首页事件")
                switchToTab(HOME_TAB_INDEX)
            }

            BaseEventType.Event_Pop_To_OrderWater -> {
                AppLog.info("MainActivity", "接收到跳转订水Tab事件")
                switchToTab(1)
            }

            BaseEventType.Event_Pop_To_Order_List -> {
                AppLog.info("MainActivity", "接收到跳转订单Tab事件")
                switchToTab(2)
            }

            BaseEventType.Event_Pop_To_User_Center -> {
                AppLog.info("MainActivity", "接收到跳转我的Tab事件")
                switchToTab(3)
            }

            BaseEventType.Event_User_Info_Changed -> {
                AppLog.info("MainActivity", "接收到用户信息变更事件，刷新购物车数量")
                refreshShopCartQty()

            }

            // The count is requested first; the bounce below plays only if the cart button is
            // visible right now.
            BaseEventType.Event_Refresh_ShopCart_Qty -> {

                AppLog.info("MainActivity", "接收到刷新购物车数量事件")
                refreshShopCartQty()

                // 检查购物车图标是否可见
                if (binding.cartView.visibility != View.VISIBLE) {
                    AppLog.info("MainActivity", "购物车图标不可见，跳过动画")
                    return
                }

                AppLog.info("MainActivity", "开始播放购物车缩放动画")

                // 动画：先缩小、后放大，带弹跳效果
                // 第一步：缩小（0-100ms）
                val scaleDownX =
                    ObjectAnimator.ofFloat(binding.cartView, "scaleX", 1.0f, 0.7f).apply {
                        duration = 100
                    }
                val scaleDownY =
                    ObjectAnimator.ofFloat(binding.cartView, "scaleY", 1.0f, 0.7f).apply {
                        duration = 100
                    }

                // 第二步：放大
                val scaleUpX = ObjectAnimator.ofFloat(binding.cartView, "scaleX", 0.7f, 1.15f)
                    .apply {
                        duration = 300
                    }
                val scaleUpY = ObjectAnimator.ofFloat(binding.cartView, "scaleY", 0.7f, 1.15f)
                    .apply {
                        duration = 300
                    }

                // 第三步：弹回原始大小（带过冲效果）
                val bounceX = ObjectAnimator.ofFloat(binding.cartView, "scaleX", 1.15f, 1.0f)
                    .apply {
                        duration = 200
                        // The overshoot tension of 1.5 carries the scale briefly past 1.0 before
                        // it settles.
                        interpolator = OvershootInterpolator(1.5f)
                    }
                val bounceY = ObjectAnimator.ofFloat(binding.cartView, "scaleY", 1.15f, 1.0f)
                    .apply {
                        duration = 200
                        interpolator = OvershootInterpolator(1.5f)
                    }

                // 组合动画：按顺序执行
                val animatorSet = AnimatorSet()
                // The three pairs run in sequence, and within each pair X and Y scale together, so
                // the button stays uniform.
                animatorSet.playSequentially(
                    // 第一步：缩小
                    AnimatorSet().apply {
                        playTogether(scaleDownX, scaleDownY)
                    },
                    // 第二步：放大
                    AnimatorSet().apply {
                        playTogether(scaleUpX, scaleUpY)
                    },
                    // 第三步：弹回
                    AnimatorSet().apply {
                        playTogether(bounceX, bounceY)
                    }
                )
                animatorSet.start()
            }

            // Closing this activity ends the tab host on logout.
            BaseEventType.Event_LogOut -> {
                AppLog.info("MainActivity", "接收到退出登录事件，关闭MainActivity")
                finish()
            }

            // Handle order delivery info update event
            BaseEventType.Event_Update_Order_Delivery -> {
                AppLog.info("MainActivity", "接收到订单配送信息更新事件")
                // A missing or wrong data type is ignored without a log entry.
                val delivery = event.data as? ShowOrderDelivery
                if (delivery != null) {
                    AppLog.info(
                        "MainActivity",
                        "更新订单配送信息 - " +
                                "isShow: ${delivery.isShow}, " +
                                "orderCode: ${delivery.telServiceCode}, " +
                                "remark: ${delivery.remark}"
                    )

                    // 先保存状态，再根据isShow判断是否显示
                    orderDelivery = delivery
                    // State is stored before the isShow check, so a later switch back to home
                    // reads the current flag.
                    deliveryVisible = delivery.isShow

                    // 如果isShow=false，直接隐藏并返回，不显示配送信息
                    if (!delivery.isShow) {
                        AppLog.info(
                            "MainActivity",
                            "配送信息isShow=false，隐藏配送信息"
                        )
                        // This hides the banner and returns before the texts and icon are
                        // refilled, so the old content stays in the views.
                        binding.deliveryView.visibility = View.GONE
                        return
                    }

                    // The remark updates only together with a non-empty description; an empty
                    // description leaves both texts as they were.
                    if (delivery.deliveryDes.isNotEmpty()) {
                        binding.deliveryDesView.text = delivery.deliveryDes
                        binding.remarkView.text = delivery.remark
                    }

                    // 只在有图标URL时加载图标
                    if (delivery.iconUrl.isNotEmpty()) {
                        Glide.with(this)
                            .asDrawable()
                            .load(delivery.iconUrl ?: "")
                            .into(binding.ivCartoon)
                    }
                    // Kept on the activity so the banner's click listener can reach it.
                    telServiceCode = delivery.telServiceCode

                    // Set click listener
                    binding.deliveryView.setOnClickListener(ClickRouter(this, 2))

                    // 只在首页显示配送信息
                    if (currentTab == HOME_TAB_INDEX) {
                        // Filled off the home tab, the banner stays hidden until
                        // updateCartAndDeliveryViews runs for tab 0.
                        binding.deliveryView.visibility = View.VISIBLE
                        AppLog.info("MainActivity", "订单配送信息UI填充并显示完成")
                    } else {
                        AppLog.info(
                            "MainActivity",
                            "订单配送信息UI填充完成，但当前不在首页，暂不显示"
                        )
                    }
                }
            }

            // Handle open floating pill event
            BaseEventType.Event_Open_Floating_Pill -> {
                AppLog.info("MainActivity", "接收到打开灵动岛事件")
                // Without overlay permission this branch opens the system settings page with
                // request code 1001 and does not start the service; onActivityResult fetches the
                // floating data again once permission is granted.
                val showFloating = event.data as? SysFloating
                if (showFloating != null) {
                    var canDrawOverlays = true
                    // 检查悬浮窗权限
                    if (!Settings.canDrawOverlays(this)) {
                        AppLog.warn("MainActivity", "无悬浮窗权限，请求权限")
                        canDrawOverlays = false

                        // 请求权限
                        val intent =
                            Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:$packageName")
                            )
                        startActivityForResult(intent, 1001)
                    }

                    if (canDrawOverlays) {
                        AppLog.info(
                            "MainActivity",
                            "启动灵动岛服务 - OrderCode: ${showFloating.OrderCode}"
                        )
                        val serviceIntent = Intent(this, FloatingWindowService::class.java)
                        // The SysFloating object goes to the service as the "show" extra.
                        serviceIntent.putExtra("show", showFloating)

                        // From Android O on, a background start must use startForegroundService,
                        // and the service then has to call startForeground itself within a short
                        // time.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(serviceIntent)
                        } else {
                            startService(serviceIntent)
                        }
                        App.isFloatingShown = true
                    }
                }
            }

            // Handle close floating pill event
            BaseEventType.Event_Close_Floating -> {
                AppLog.info("MainActivity", "接收到关闭灵动岛事件")
                AppLog.info("MainActivity", "停止灵动岛服务")
                // Stops the service whatever its state and clears the shared flag.
                val serviceIntent = Intent(this, FloatingWindowService::class.java)
                stopService(serviceIntent)
                App.isFloatingShown = false
            }

            BaseEventType.Event_Request_Audio_Perms -> {
                // 请求录音权限（网页的 app.requestAudioPermission）
                if (!DesUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
                    // The result comes back in onRequestPermissionsResult under audioRequestCode.
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), audioRequestCode)
                }
            }

            else -> {}
        }
    }

    /**
     * Request code used to match the audio permission result.
     */
    val audioRequestCode: Int = 300

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial or a cancelled request (empty results) shows nothing.
        if (requestCode == audioRequestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ToastUtil.show("录音权限开启成功")
        }
    }

    /**
     * Cancelling the timer stops its future runs; unregistering is done last, so events still
     * reach this activity while the timer is being cleared.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 清除定时器
        AppLog.info("MainActivity", "停止灵动岛定时检查")
        floatingTimer?.cancel()
        floatingTimer = null
        floatingTimerStarted = false

        EventBus.getDefault().unregister(this)
    }

    /**
     * 处理从其他页面发送的 Tab 切换事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTabPageByIndexEvent(event: BaseEvent) {
        // Only an Int from 0 to 3 switches tabs; for example, 5 or the String "2" logs a warning
        // and nothing changes.
        if (event.type == BaseEventType.Event_Update_TabPage_By_Index) {
            val index = event.data as? Int
            if (index != null && index in 0..3) {
                AppLog.info("MainActivity", "接收到切换Tab事件，索引: $index")
                switchToTab(index)
            } else {
                AppLog.warn("MainActivity", "无效的Tab索引: $index")
            }
        }
    }

    /**
     * 处理悬浮窗权限请求结果
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Matches the code passed to startActivityForResult in the floating pill handler.
            1001 -> { // 悬浮窗权限请求
                if (Settings.canDrawOverlays(this)) {
                    AppLog.debug("MainActivity", "悬浮窗权限已授予")

                    // 检查灵动岛显示配置
                    checkFloatingPill()
                } else {
                    AppLog.warn("MainActivity", "悬浮窗权限被拒绝")
                    ToastUtil.show("需要悬浮窗权限才能显示配送进度")
                }
            }
        }
    }

    /**
     * 检查灵动岛显示配置
     */
    fun checkFloatingPill() {
        // Both checks must pass before the request; the SysFloating reply is handled by
        // CartOrderCallbacks.FIRST with a silent dialog.
        AppLog.info("MainActivity", "开始检查灵动岛显示状态")

        // 检查用户是否登录
        if (App.loginInfo() == null) {
            AppLog.warn("MainActivity", "用户未登录，跳过灵动岛检查")
            return
        }

        // 检查悬浮窗权限
        if (!Settings.canDrawOverlays(this)) {
            AppLog.warn("MainActivity", "无悬浮窗权限，跳过灵动岛检查")
            return
        }

        // 调用接口获取灵动岛显示配置
        val url = ApiConfig.resolveUrl("LingdongIsland/GetData")
        requestWithDialog(
            url,
            null,
            SysFloating::class.java,
            createSilentDialog(),
            CartOrderCallbacks.FIRST  // 使用封装的回调处理器
        )
    }

    /**
     * 加载购物车商品数量
     */
    fun refreshShopCartQty() {
        // When nobody is logged in, this clears cartVisible, hides the badge and redraws the
        // overlays at once without a network call; otherwise the Int count goes to
        // CallbackDispatcher.
        AppLog.info("MainActivity", "开始加载购物车商品数量")

        // 检查用户是否登录
        if (App.loginInfo() == null) {
            AppLog.warn("MainActivity", "用户未登录，跳过加载购物车数量")
            cartVisible = false
            binding.cartBadge.visibility = View.GONE
            updateCartAndDeliveryViews(currentTab)
            return
        }

        // 调用 GetShopCarQty 接口
        val url = ApiConfig.resolveUrl("Mall_ShopCar/GetShopCarQty")
        requestWithDialog(
            url,
            null,
            Int::class.javaObjectType,
            createSilentDialog(),
            CallbackDispatcher(this, 4)  // 使用 CallbackDispatcher 统一处理
        )
    }

    companion object {
        /**
         * Home is index 0; the other tab indices appear as bare numbers in this class.
         */
        const val HOME_TAB_INDEX = 0
    }
}
