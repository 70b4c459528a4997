/*
 * Builds and drives a home screen fragment. It inflates its layout into a MenuPageHolder by hand,
 * then fills the layout from several requests: mainly the home data (header, hot menu pages,
 * activity module, product card and product banner), the mall show types (tabs and a two-column
 * goods grid) and a one-time home activity request. tabTitles and showTypes are filled together by
 * loadShowTypes and read by index from onTabSelect, updateTabStyles and showTabContent, so tab i
 * shows showTypes[i]. UI work is wrapped in binding?.let, and binding is cleared in onDestroyView,
 * so a callback that runs after the view is gone finds it null and skips its UI work. Main-thread
 * EventBus events trigger partial or full reloads, and both banners are stopped in onPause and
 * restarted from their first item in onResume.
 */
package app.order

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.BannerInfo
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.Menu
import com.syravel.kinbos.app.client.model.AdBean
import com.syravel.kinbos.app.client.model.ArgHomeActive
import com.syravel.kinbos.app.client.model.GoodModel
import com.syravel.kinbos.app.client.model.OrderItem
import com.syravel.kinbos.app.client.model.ShowType
import com.syravel.kinbos.app.client.widget.HIndicator
import com.syravel.lib_syravel_base.model.ActiveInfo
import com.syravel.lib_syravel_base.model.ArgGetHomeData
import com.syravel.lib_syravel_base.model.HomeData
import com.syravel.lib_syravel_base.model.RecommendActiveData
import com.syravel.lib_syravel_base.model.WaterGood
import com.youth.banner.Banner
import com.youth.banner.transformer.ZoomOutPageTransformer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.callback.CallbackAdapter
import app.callback.ListenerAdapter
import app.click.CallbackRouter
import app.click.ClickRouter
import app.click.MenuClickListener
import app.click.OrderActionClickListener
import app.click.ViewClickListener
import app.client.ui.SyravelClientFragment
import app.client.ui2.ActiveBannerAdapter
import app.client.ui2.BannerImageAdapter
import app.client.ui2.MallGoodAdapter
import app.client.ui2.MenuGridAdapter
import app.main.CustomerInfoUpdater
import app.support.ConfigPrefs
import app.ui.binding.MenuPageHolder
import app.util.HotMenuScrollListener
import app.util.HotScrollMenuUtils
import app.util.IndicatorBindRunnable
import app.util.ScrollArrowListener
import config.ApiConfig
import java.util.ArrayList

/**
 * Acts as its own OnTabSelectListener for the SlidingTabLayout; loadShowTypes registers it again
 * each time the tabs are rebuilt.
 */
class HomeFragment : SyravelClientFragment(), OnTabSelectListener {

    /**
     * Holds the looked-up child views. It is non-null only between onCreateView and onDestroyView,
     * which is why each UI step unwraps it with ?.let or returns when it is null.
     */
    var binding: MenuPageHolder? = null

    /**
     * Activities whose activeType is 1, in server order, fed to the activity banner; replaced on
     * each successful home data load that has a non-empty activity list.
     */
    var bannerActives: List<ActiveInfo> = emptyList()

    /**
     * First activity with activeType 2 from the latest non-empty activity list, or null when there
     * is none; the fixed image is shown only when this is set.
     */
    var fixedActive: ActiveInfo? = null

    /**
     * Lives on the fragment instance rather than the view, so the home activity request in
     * onViewCreated is sent once per instance even if the view is destroyed and recreated.
     */
    var activeRequested = false

    /**
     * Tab titles, kept index-aligned with showTypes: both are cleared and appended together in
     * loadShowTypes, so tabTitles[i] is showTypes[i].showTypeName.
     */
    val tabTitles = ArrayList<String>()
    /**
     * Full show type records behind the tabs; showTabContent reads the background image and goods
     * of the selected index from here.
     */
    val showTypes = ArrayList<ShowType>()

    /**
     * A single adapter instance for the goods grid; later loads replace its data through setList
     * instead of creating a new adapter.
     */
    val tabGoodsAdapter = MallGoodAdapter()
    /**
     * Home water goods after the first one, mapped in the same order as the product banner items,
     * so banner position n corresponds to bannerGoods[n].
     */
    var bannerGoods: List<WaterGood> = emptyList()

    companion object {
        // Log tag shared by most log calls here; the hot menu setup also logs under its own tags.
        const val TAG = "HomeFragment"
        // Index of the tab that is styled and shown right after the show types load.
        const val DEFAULT_TAB = 0
        // Prefix of the SharedPreferences key for a hidden pop-up ad; the ad id is appended, so ad
        // id 12 gives the key ad_no_show_12.
        const val AD_NO_SHOW = "ad_no_show_"
    }

    /**
     * Reports one home activity at a list position to the server; activeId is widened to Long for
     * ArgHomeActive, and the Boolean response goes to an empty callback.
     */
    fun logHomeActive(activeId: Int, position: Int) {
        val args = ArgHomeActive(2, position, activeId.toLong())
        val apiUrl = ApiConfig.resolveUrl("Common/AddHomeActiveLog")
        val loadingConfig = createProcessingDialog()
        // 上报结果无需处理
        requestData(apiUrl, args, Boolean::class.javaObjectType, loadingConfig) { _, _, _ -> }
    }

    /**
     * "Don't show for a week": the pop-up ad [adId] stays hidden for [weeks] weeks from now
     * (ActiveHandler reads the time back).
     */
    fun saveAdNoShow(adId: Int, weeks: Int) {
        // weeks * 7L promotes the arithmetic to Long, so the millisecond product cannot overflow
        // Int (4 weeks would already exceed Int range); for weeks = 1 it adds 604,800,000 ms to
        // the current epoch time.
        val until = System.currentTimeMillis() + weeks * 7L * 24 * 60 * 60 * 1000
        // requireContext throws if the fragment is not attached; apply() commits to memory at once
        // and writes to disk in the background.
        ConfigPrefs.getPrefs(requireContext()).edit().putLong(AD_NO_SHOW + adId, until).apply()
    }

    /**
     * Converts dp to whole pixels, rounding to nearest by adding 0.5 before truncating: at density
     * 2.625, 4 dp is 10.5 + 0.5 = 11.0, so 11 px.
     */
    fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Restyles the tab views for selectedPosition. The selected tab gets the larger box, white
     * bold 16 sp text and bottom padding; the others get the smaller box with dark grey 14 sp
     * text. All of them lose compound drawables and keep 4 dp side margins, and the title text is
     * re-set from tabTitles on each pass.
     */
    fun updateTabStyles(selectedPosition: Int) {
        // Returns without work once the view is destroyed, for instance when a posted call runs
        // late.
        val binding = this.binding ?: return
        val tabLayout = binding.tabLayout
        val tabCount = tabLayout.tabCount

        // 设置 Tab 之间的间距
        val marginHorizontal = dpToPx(4)

        Log.d(
            TAG,
            "updateTabBackgrounds - 选中位置: $selectedPosition, Tab总数: $tabCount, mTitles数量: ${tabTitles.size}"
        )

        // Loops over the tab layout's own count, which can differ from tabTitles.size, hence the
        // range guard below.
        for (i in 0 until tabCount) {
            // Reads tab i from the tab layout's first child, which the cast requires to be a
            // ViewGroup holding the tab views in order.
            val tabView = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
            // The title view id comes from the tab library's own resources, not from this app's R.
            val tvTitle = tabView.findViewById<TextView>(com.flyco.tablayout.R.id.tv_tab_title)

            // Tabs without a title view are skipped entirely, so they keep whatever style they
            // had.
            if (tvTitle == null) {
                Log.w(TAG, "Tab $i 的 TextView 为 null")
                continue
            }

            // Guards the tabTitles[i] reads below: with 5 tab views and 3 titles, tabs 3 and 4 are
            // logged and left unstyled.
            if (i >= tabTitles.size) {
                Log.w(TAG, "Tab 索引 $i 超出 mTitles 范围 (${tabTitles.size})")
                continue
            }

            if (i == selectedPosition) {
                // 选中状态：选中背景 + 白色文字 + 更大 + 粗体 + 去除文字图标 + 让文字靠近底部
                tvTitle.setBackgroundResource(2131624240)
                tvTitle.setTextColor(Color.WHITE)
                tvTitle.textSize = 16f  // 选中时字体更大
                tvTitle.setTypeface(null, android.graphics.Typeface.BOLD)  // 添加粗体
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                tvTitle.compoundDrawablePadding = 0
                
                // 设置选中状态的尺寸：宽度114.55dp，高度58.1dp
                val selectedWidth = (114.55 * tvTitle.resources.displayMetrics.density + 0.5f).toInt()
                // At density 3.0, the width is 114.55 × 3 + 0.5 = 344.15, so 344 px, and the
                // height is 58.1 × 3 + 0.5 = 174.8, so 174 px.
                val selectedHeight = (58.1 * tvTitle.resources.displayMetrics.density + 0.5f).toInt()
                
                val layoutParams = tvTitle.layoutParams
                // Reuses the existing params when they already carry margins, so fields set by the
                // parent stay; otherwise it builds plain MarginLayoutParams at the new size.
                val marginLayoutParams = if (layoutParams is android.view.ViewGroup.MarginLayoutParams) {
                    layoutParams
                } else {
                    android.view.ViewGroup.MarginLayoutParams(selectedWidth, selectedHeight)
                }
                // 只设置尺寸，保持左右 margin，去掉左右 padding
                marginLayoutParams.width = selectedWidth
                marginLayoutParams.height = selectedHeight
                marginLayoutParams.leftMargin = marginHorizontal
                marginLayoutParams.rightMargin = marginHorizontal
                // Assigning the params back is what makes the view pick up the changed width,
                // height and margins.
                tvTitle.layoutParams = marginLayoutParams
                
                // Tab 标题文字居中显示
                tvTitle.gravity = android.view.Gravity.CENTER
                // 设置 paddingBottom 让文字靠近底部，左右 padding 设为 0
                val paddingBottom = (4 * tvTitle.resources.displayMetrics.density + 0.5f).toInt()
                // A bottom padding of 4 dp (12 px at density 3.0) shrinks the area the centred
                // text is placed in; left, top and right padding are zeroed.
                tvTitle.setPadding(0, 0, 0, paddingBottom)
                
                Log.d(
                    TAG,
                    "Tab $i 设置为选中状态: ${tabTitles[i]}, 尺寸: ${selectedWidth}px x ${selectedHeight}px, margin: ${marginHorizontal}px (4dp), textSize: 16sp, paddingBottom: 4dp, bold"
                )
            } else {
                // 未选中状态：未选中背景 + 深灰文字 + 较小 + 普通字体 + 去除文字图标 + 让文字居中
                tvTitle.setBackgroundResource(2131624241)
                tvTitle.setTextColor(Color.parseColor("#333333"))
                tvTitle.textSize = 14f  // 未选中时字体较小
                tvTitle.setTypeface(null, android.graphics.Typeface.NORMAL)  // 普通字体
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                tvTitle.compoundDrawablePadding = 0
                
                // 设置未选中状态的尺寸和 margin：宽度82dp，高度34dp，4dp水平间距，去掉左右padding
                val unselectedWidth = (82 * tvTitle.resources.displayMetrics.density + 0.5f).toInt()
                // At density 3.0, 82 × 3 + 0.5 = 246.5 gives 246 px wide and 34 × 3 + 0.5 = 102.5
                // gives 102 px high, so a selected tab is about 1.4 times as wide and 1.7 times as
                // tall.
                val unselectedHeight = (34 * tvTitle.resources.displayMetrics.density + 0.5f).toInt()
                val layoutParams = tvTitle.layoutParams
                val marginLayoutParams = if (layoutParams is android.view.ViewGroup.MarginLayoutParams) {
                    layoutParams
                } else {
                    android.view.ViewGroup.MarginLayoutParams(unselectedWidth, unselectedHeight)
                }
                // 设置尺寸和 margin，去掉左右 padding
                marginLayoutParams.width = unselectedWidth
                marginLayoutParams.height = unselectedHeight
                marginLayoutParams.leftMargin = marginHorizontal
                marginLayoutParams.rightMargin = marginHorizontal
                tvTitle.layoutParams = marginLayoutParams
                
                // Tab 标题文字居中显示，去掉 padding
                tvTitle.gravity = android.view.Gravity.CENTER
                // Clears all padding, including the bottom padding a tab may still carry from when
                // it was selected.
                tvTitle.setPadding(0, 0, 0, 0)
                Log.d(
                    TAG,
                    "Tab $i 设置为未选中状态: ${tabTitles[i]}, 尺寸: ${unselectedWidth}px x ${unselectedHeight}px, margin: ${marginHorizontal}px (4dp), textSize: 14sp, normal"
                )
            }
            // The title is written after styling in both branches, so the tab text follows the
            // current tabTitles.
            tvTitle.text = tabTitles[i]
            tvTitle.requestLayout()
        }
    }

    /**
     * Re-selecting the current tab only logs; styles and content stay as they are.
     */
    override fun onTabReselect(position: Int) {
        // 重复选中，不做处理
        Log.d(TAG, "Tab 重复选中: ${tabTitles[position]}")
    }

    /**
     * Handles a tab change. It restyles all tabs, swaps in that show type's goods and background,
     * then posts WorkRunnable on the tab layout with a 100 ms delay. Out-of-range positions, such
     * as any position before the show types have loaded, only log a warning.
     */
    override fun onTabSelect(position: Int) {
        // 选中的Tab
        if (position >= 0 && position < tabTitles.size) {
            Log.d(TAG, "Tab 选中: ${tabTitles[position]} (position: $position)")
            updateTabStyles(position)
            showTabContent(position)

            // 延迟滚动 Tab 列表
            binding?.let { viewBinding ->
                val tabLayout = viewBinding.tabLayout
                tabLayout.postDelayed(WorkRunnable(position, tabLayout, this), 100)
            }
        } else {
            Log.w(
                TAG,
                "Tab 选中位置无效: $position, mTitles.size: ${tabTitles.size}"
            )
        }
    }


    /**
     * Inflates the layout and binds it by hand. Each required child is looked up by id, and the
     * first missing one ends the lookups and raises an error naming its resource.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to container, because the fragment manager adds the returned
        // view itself.
        val view = inflater.inflate(2131427447, container, false)
        // 依次查找必需的子 View，缺失时记录其 ID
        var missingId = 2131230840
        // missingId is updated before each lookup. When a lookup returns null, return@bind leaves
        // the block while missingId still holds the id that failed, and that id is turned into a
        // resource name below.
        run bind@{
            val productBanner = ViewBindings.findChildViewById<Banner<BannerInfo, BannerImageAdapter>>(view, missingId) ?: return@bind
            missingId = 2131230842
            val activeBanner = ViewBindings.findChildViewById<Banner<ActiveInfo, ActiveBannerAdapter>>(view, missingId) ?: return@bind
            missingId = 2131230980
            val recommendActiveLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
            missingId = 2131231089
            val newMessageLayout = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@bind
            missingId = 2131231132
            val menuIndicator = ViewBindings.findChildViewById<HIndicator>(view, missingId) ?: return@bind
            missingId = 2131231228
            val ivAvatar = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = 2131231230
            val ivCustomerService = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = 2131231239
            val ivFixedActive = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = 2131231247
            val ivTabBackground = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = 2131231250
            val ivHeaderAction = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = 2131231252
            val ivProduct = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = 2131231253
            val ivMenuScroll = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = 2131231257
            val ivSecondary = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = 2131231320
            val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
            missingId = 2131231321
            val activeModule = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
            missingId = 2131231549
            val headerEntry = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@bind
            missingId = 2131231552
            val productCard = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@bind
            missingId = 2131231567
            val rvHotMenu = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind
            missingId = 2131231568
            val rvMallGoods = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind
            missingId = 2131231737
            val tabLayout = ViewBindings.findChildViewById<SlidingTabLayout>(view, missingId) ?: return@bind
            missingId = 2131231814
            val tvActiveMore = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = 2131231815
            val tvRecommendActive = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = 2131231896
            val tvProductModel = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = 2131231902
            val tvNewMessage = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = 2131231905
            val tvNickname = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = 2131231928
            val tvProductName = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = 2131231940
            val tvHeaderAction = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = 2131231943
            val tvWaterServiceTime = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            // The root must be a FrameLayout for this cast and for the MenuPageHolder constructor.
            val rootView = view as FrameLayout
            // Arguments are passed in the same order as the views were looked up above.
            binding = MenuPageHolder(
                rootView,
                productBanner, activeBanner, recommendActiveLayout, newMessageLayout,
                menuIndicator, ivAvatar, ivCustomerService, ivFixedActive, ivTabBackground,
                ivHeaderAction, ivProduct, ivMenuScroll, ivSecondary, contentLayout,
                activeModule, headerEntry, productCard, rvHotMenu,
                rvMallGoods, tabLayout, tvActiveMore, tvRecommendActive, tvProductModel,
                tvNewMessage, tvNickname, tvProductName, tvHeaderAction, tvWaterServiceTime
            )
            // Returns from onCreateView itself, since run is inline; the code after the block runs
            // only when a lookup failed.
            return rootView
        }
        // getResourceName turns the failed id into its package:type/name form, so the error names
        // the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Dropping binding releases the view references and makes every later binding?.let skip. The
     * fragment instance and fields such as activeRequested and tabTitles remain.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Stops auto scrolling on both banners while the fragment is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        Log.d(TAG, "HomeFragment onPause - 停止Banner轮播")
        binding?.let { viewBinding ->
            viewBinding.productBanner.stop()
            Log.d(TAG, "onPause - Banner已停止轮播")
            viewBinding.activeBanner.stop()
            Log.d(TAG, "onPause - 珍茗生活Banner已停止轮播")
        }
    }

    /**
     * Each return to the foreground jumps both banners to item 0 without animation before
     * restarting their loops, so the position is not carried over from before the pause.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "HomeFragment onResume")

        binding?.let { viewBinding ->
            viewBinding.productBanner.apply {
                setCurrentItem(0, false)
                start()
            }
            Log.d(TAG, "onResume - Banner已重置到第一个位置并恢复轮播")

            viewBinding.activeBanner.apply {
                setCurrentItem(0, false)
                start()
            }
            Log.d(TAG, "onResume - 珍茗生活Banner已重置到第一个位置并恢复轮播")
        }


    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so it can touch views directly. Only two
     * event types are handled; the rest fall into the empty else branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseEvent(event: BaseEvent) {
        when (event.type) {
            BaseEventType.Event_User_Info_Changed -> {
                Log.d(TAG, "收到用户信息变更事件，局部刷新头像和昵称")
                binding?.let { viewBinding ->
                    val eid = App.loginInfo().EID.toInt()
                    val ivAvatar = viewBinding.ivAvatar
                    val tvNickname = viewBinding.tvNickname
                    if (eid != 0) {
                        // CustomerInfoUpdater receives only the nickname and avatar views, so just
                        // those two are refreshed rather than the whole page.
                        fetchCustomerInfo(eid, CustomerInfoUpdater(tvNickname, ivAvatar, this))
                    } else {
                        Log.e("SyravelFragment", "refreshUserInfo - EID无效")
                    }

                }
            }

            // Reruns both main loads. loadShowTypes rebuilds the tab pager and the grid setup, and
            // the home data load clears the hot menu scroll listeners before adding new ones, so
            // repeated refreshes do not stack them.
            BaseEventType.Event_Refresh_Home_Tab -> {
                Log.d(TAG, "收到刷新首页Tab事件，刷新所有数据")

                Log.d(TAG, "开始刷新首页所有数据")
                // 1. 重新加载首页数据

                loadHomeData()

                // 2. 重新加载商城Tab数据

                loadShowTypes()
            }

            else -> {
            }
        }
    }

    /**
     * Wires the header clicks, starts the user info, home data, show type and recommended activity
     * loads, and sends the home activity request once per fragment instance. Nothing here runs if
     * binding is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "HomeFragment onViewCreated 开始")
        binding?.let { viewBinding ->
            // 设置 UI 点击事件
            viewBinding.tvHeaderAction.setOnClickListener(HeaderClickListener(this, 0))

            viewBinding.ivHeaderAction.setOnClickListener(MenuClickListener(this, viewBinding, 2))

            viewBinding.headerEntry.setOnClickListener(TabClickListener(this, 0))
            // 加载用户信息
            binding?.let { viewBinding ->
                loadUserInfo(viewBinding.ivAvatar, viewBinding.tvNickname, AvatarClickBinder(viewBinding, this))
            }

            // These are the same two loads the refresh event runs in onBaseEvent, so a refresh
            // repeats this startup fetch.
            loadHomeData()
            loadShowTypes()

            // 加载推荐活动
            loadRecommendActive(
                1,
                viewBinding.recommendActiveLayout,
                viewBinding.recommendActiveLayout.findViewById(R.id.ivRecommendActive),
                viewBinding.recommendActiveLayout.findViewById(R.id.tvRecommendActive)
            ) { data: RecommendActiveData? ->
                if (data == null) return@loadRecommendActive
                // 处理推荐活动点击
                Log.d(TAG, "首页推荐活动点击: ${data.activeName}, activeType: ${data.activeType}")
                handleActivity(data)
            }

            if (!activeRequested) {
                // 首页活动请求，只请求一次
                val args = ArgHomeActive(2, 0, 0L)
                val apiUrl = ApiConfig.resolveUrl("Common/GetHomeActive")
                val loadingConfig = createProcessingDialog()
                // ActiveHandler receives the AdBean result. The flag is set as soon as the request
                // is issued, whatever its outcome.
                requestData(apiUrl, args, AdBean::class.java, loadingConfig, ActiveHandler(this))
                activeRequested = true
            }
        }

        Log.d(TAG, "HomeFragment onViewCreated 完成")
    }

    /**
     * Orders a single good directly. It copies the base WaterGood into a client GoodModel,
     * replacing null strings with "", wraps that in a client WaterGood and a single OrderItem, and
     * routes to the submit order screen.
     */
    fun goToSubmitOrder(good: WaterGood) {
        val model = GoodModel(
            good.goodId,
            good.goodName ?: "",
            good.goodType,
            good.modelId,
            good.modelName ?: "",
            good.materialCode ?: "",
            good.goodModelImg ?: "",
            good.unitPrice,
            good.originalPrice,
            0.0,
            good.unitName ?: "",
            emptyList(),
            1,
            99,
            good.payTicketQty,
            "",
            good.showType,
            good.showTypeCode ?: "",
            good.showTypeName ?: "",
            good.introduction ?: "",
            emptyList(),
            emptyList(),
            false,
            0,
            good.showIndex,
            "",
            false,
            0,
            false
        )
        // This is the client model's WaterGood, a different type from the base library WaterGood
        // parameter; its model list holds only the GoodModel just built.
        val orderGood = com.syravel.kinbos.app.client.model.WaterGood(
            good.goodId,
            good.goodName ?: "",
            good.goodType,
            good.goodModelImg ?: "",
            good.showType,
            listOf(model)
        )
        val orderItems = arrayListOf(
            OrderItem(orderGood, 1, 0)
        )
        Log.d(TAG, "跳转到SubmitOrderActivity - 商品: ${good.goodName}, 数量: 1")
        // Navigates by route path, passing the items as a parcelable list, order type 0, an empty
        // payType, and null activeCode and saleGood extras.
        router.Router.getInstance()
            .build("/order/SubmitOrderActivity")
            .withParcelableArrayList("orderItems", orderItems)
            .withInt("orderType", 0)
            .withString("payType", "")
            .withSerializable("activeCode", null)
            .withSerializable("saleGood", null)
            .navigation()
    }

    /**
     * Shows the content for a tab index by loading that show type's background image, when it has
     * one, and replacing the goods grid data. The range check is against showTypes, so it also
     * covers the DEFAULT_TAB call when no show types came back.
     */
    fun showTabContent(position: Int) {
        if (position < 0 || position >= showTypes.size) {
            Log.w(TAG, "Tab位置无效: $position")
            return
        }

        val showTypeGroup = showTypes[position]
        Log.d(
            TAG,
            "加载Tab数据: ${showTypeGroup.showTypeName}, 商品数量: ${showTypeGroup.goodsList?.size}"
        )

        // 更新背景图片和商品列表
        binding?.let { viewBinding ->
            // 加载背景图片
            val backGroundImg = showTypeGroup.backGroundImg
            // An empty or null background leaves the previous tab's image in place.
            if (!backGroundImg.isNullOrEmpty()) {
                com.bumptech.glide.Glide.with(this)
                    .load(backGroundImg)
                    .into(viewBinding.ivTabBackground)

                Log.d(TAG, "加载背景图片: $backGroundImg")
            }

            // 更新 RecyclerView 数据
            val goodsList = showTypeGroup.goodsList ?: emptyList()
            // A null goods list becomes an empty list, so switching to such a tab clears the grid
            // instead of keeping the last tab's goods.
            tabGoodsAdapter.setList(goodsList)

            Log.d(
                TAG,
                "RecyclerView数据已更新，商品数量: ${tabGoodsAdapter.data.size}"
            )
        }
    }

    /**
     * Fetches the show types, rebuilds the tab strip and goods grid from them, then styles and
     * shows DEFAULT_TAB. All of this happens inside the list callback.
     */
    fun loadShowTypes() {
        val apiUrl = ApiConfig.resolveUrl("Mall_Material/GetShowType")
        val loadingConfig = createLoadingDialog()
        requestList(apiUrl, null, ShowType::class.java, loadingConfig) { data ->
            Log.d(TAG, "商城展示类型加载成功，数量: ${data.size}")

            // Both lists are cleared together and refilled in the same loop, which keeps index i
            // of tabTitles and showTypes aligned.
            tabTitles.clear()
            showTypes.clear()

            data.forEach {
                val showTypeName = it.showTypeName
                val showTypeCode = it.showTypeCode
                val goodsList = it.goodsList
                Log.d(TAG, "展示类型: $showTypeName (Code: $showTypeCode)")
                tabTitles.add(showTypeName)
                showTypes.add(it)
                if (goodsList != null) {
                    Log.d(TAG, "  商品数量: ${goodsList.size}")
                    // Logging only: each good's name and price are written under its show type.
                    goodsList.forEachIndexed { index, good ->
                        Log.d(
                            TAG,
                            "    [$index] ${good.goodName}, 价格: ${good.unitPrice}"
                        )
                    }
                }
            }

            // 初始化 RecyclerView
            binding?.let { viewBinding ->
                viewBinding.rvMallGoods.apply {
                    // Two columns. The layout manager, adapter and listeners are set again on
                    // every load, replacing those from the previous run.
                    layoutManager = GridLayoutManager(requireContext(), 2)
                    isNestedScrollingEnabled = false
                    adapter = tabGoodsAdapter

                    // Taps on a whole item go to BannerClickListener, the same class the product
                    // banner uses, and taps on child views go to CallbackAdapter with 11.
                    tabGoodsAdapter.setOnItemClickListener(BannerClickListener(this@HomeFragment))
                    tabGoodsAdapter.setOnItemChildClickListener(CallbackAdapter(this@HomeFragment, 11))
                }
                Log.d(TAG, "商城RecyclerView初始化完成")
            }

            // 初始化 TabLayout 和 ViewPager
            binding?.let { viewBinding ->
                val adapter = TabPagerAdapter(this)
                val viewPager = ViewPager(requireContext())
                viewPager.adapter = adapter
                viewBinding.tabLayout.setViewPager(viewPager)
                // Registering this fragment routes tab taps to onTabSelect and onTabReselect.
                viewBinding.tabLayout.setOnTabSelectListener(this)
                Log.d(TAG, "Tab布局初始化完成，Tab数量: ${tabTitles.size}")
            }

            binding?.let { viewBinding ->
                viewBinding.tabLayout.post {
                    updateTabStyles(DEFAULT_TAB)
                }
            }
            // Called directly rather than through onTabSelect, so the grid and background show the
            // first tab without waiting for a tab event.
            showTabContent(DEFAULT_TAB)
        }

    }


    /**
     * Loads the home payload and fills the page in numbered steps, then broadcasts the delivery
     * info. Only code 1 with non-null data counts as success.
     */
    fun loadHomeData() {
        val apiUrl = ApiConfig.resolveUrl("Common/GetHomeData")
        val args = ArgGetHomeData(3)
        val loadingConfig = createLoadingDialog()
        requestData(apiUrl, args, HomeData::class.java, loadingConfig) { code, message, data ->
            if (code == 1 && data != null) {
                Log.d(TAG, "首页数据加载成功")

                binding?.let { viewBinding ->
                    // 1. 购物车数量
                    val cartCount = data.shopCarQty
                    // The cart count is only logged here.
                    Log.d(TAG, "购物车数量: $cartCount")

                    // 2. 送水服务时间
                    val waterServiceTime = data.waterServiceTime
                    Log.d(TAG, "送水服务时间: $waterServiceTime")
                    // An empty service time leaves the text from the layout or from a previous
                    // load.
                    if (waterServiceTime.isNotEmpty()) {
                        viewBinding.tvWaterServiceTime.text = waterServiceTime
                    }

                    // 3. 新消息提醒（只在有数据时显示）
                    val newMessage = data.newMessage
                    Log.d(TAG, "新消息: $newMessage")
                    if (newMessage.isNotEmpty()) {
                        viewBinding.tvNewMessage.text = newMessage
                        viewBinding.newMessageLayout.visibility = View.VISIBLE

                        viewBinding.newMessageLayout.setOnClickListener(ViewClickListener(this, 9))
                    } else {
                        // INVISIBLE rather than GONE keeps the message bar's space, so the layout
                        // does not shift when messages come and go.
                        viewBinding.newMessageLayout.visibility = View.INVISIBLE
                    }

                    // 4. 客服信息
                    data.customerService?.let { customerService ->
                        App.getInstance().customerServiceUrl = customerService.serviceUrl
                        // The service URL is stored on the App instance as well as being handed to
                        // the click router with the service object.
                        viewBinding.ivCustomerService.setOnClickListener(ClickRouter(customerService, 12))
                    }

                    // 5. 客户信息（昵称、头像）
                    data.customerInfo?.let { customerInfo ->
                        Log.d(TAG, "客户昵称: ${customerInfo.nickname}")
                        Log.d(TAG, "客户手机号: ${customerInfo.mobilephone}")
                        Log.d(TAG, "客户头像URL: ${customerInfo.headPicurl}")

                        //  加载昵称
                        viewBinding.tvNickname.text = customerInfo.nickname

                        // 加载圆形头像
                        val context = requireContext()
                        val headPicurl = customerInfo.headPicurl
                        // A null URL is loaded as "". circleCrop makes the avatar round, and
                        // DiskCacheStrategy.RESOURCE keeps the transformed image on disk.
                        com.bumptech.glide.Glide.with(context).load(headPicurl ?: "")
                            .skipMemoryCache(false).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(viewBinding.ivAvatar)

                        // Tapping the avatar goes through TabClickListener with 1, while the
                        // header entry uses 0.
                        viewBinding.ivAvatar.setOnClickListener(TabClickListener(this, 1))
                    }

                    // 6. 菜单数据初始化热门滚动菜单
                    data.menusList?.let { menusList ->
                        Log.d(TAG, "菜单数量: ${menusList.size}")

                        // 将 HomeMenu 转换为 Menu
                        val menus = menusList.map { homeMenu ->
                            Menu().apply {
                                // Six fields are copied into each fresh Menu; any other Menu
                                // fields keep their defaults.
                                id = homeMenu.id
                                menuType = homeMenu.menuType
                                menuTitle = homeMenu.menuTitle
                                menuUrl = homeMenu.menuUrl
                                menuImage = homeMenu.menuImage
                                showIndex = homeMenu.showIndex
                            }
                        }

                        // 初始化热门滚动菜单
                        Log.d(TAG, "初始化热门菜单开始，菜单数量: ${menus.size}")
                        val rootView = requireView()
                        val menuClickListener = CallbackRouter(this, 11)
                        Log.d("HotScrollMenuInit", "初始化热门菜单开始，菜单数量: ${menus.size}")
                        // Looks the hot menu views up again by the ids onCreateView used for
                        // rvHotMenu, menuIndicator and ivMenuScroll. The list and indicator are
                        // required here, while the scroll arrow is optional.
                        val rvHotMenu = rootView.findViewById<RecyclerView>(2131231567)
                        val menuIndicator = rootView.findViewById<HIndicator>(2131231132)
                        val ivMenuScroll = rootView.findViewById<ImageView>(2131231253)
                        if (rvHotMenu != null && menuIndicator != null) {
                            if (menus.isEmpty()) {
                                Log.e("HotScrollMenuInit", "菜单列表为空!")
                            } else {
                                // 每页最多 5 个菜单，最多两页
                                val firstPage = menus.subList(0, Math.min(5, menus.size))
                                // The first page takes up to 5 menus and the second page takes all
                                // the rest: 3 menus give [3], 7 give [5, 2], and 12 give [5, 7].
                                val secondPage = if (menus.size > 5) {
                                    menus.subList(5, menus.size)
                                } else {
                                    ArrayList()
                                }
                                Log.d(
                                    "HotScrollMenuInit",
                                    "第1页菜单数量: ${firstPage.size}, 第2页菜单数量: ${secondPage.size}"
                                )
                                val pages = ArrayList<List<Menu>>()
                                if (firstPage.isNotEmpty()) {
                                    // Copies into new ArrayLists because subList returns a view
                                    // backed by menus; empty pages are left out, so the adapter
                                    // gets one or two pages.
                                    pages.add(ArrayList(firstPage))
                                }
                                if (secondPage.isNotEmpty()) {
                                    pages.add(ArrayList(secondPage))
                                }
                                val menuAdapter = MenuGridAdapter(pages, menuClickListener)
                                val menuContext = rootView.context
                                // The row count comes from the adapter and is passed to the scroll
                                // listener below.
                                val rowCount = menuAdapter.secondPageRowCount
                                Log.d("HotScrollMeuUtils", "初始化热门菜单: 行数=$rowCount")
                                val manager = LinearLayoutManager(menuContext)
                                manager.orientation = LinearLayoutManager.HORIZONTAL
                                rvHotMenu.layoutManager = manager
                                rvHotMenu.adapter = menuAdapter
                                rvHotMenu.scrollToPosition(0)
                                // Scrolls to the start again after layout through post, so the
                                // list starts on the first page once the new adapter and height
                                // are applied.
                                rvHotMenu.post { rvHotMenu.scrollToPosition(0) }
                                // The list's params are stored on HotScrollMenuUtils and then
                                // edited in place; the cast requires the list's parent to give it
                                // LinearLayout params.
                                HotScrollMenuUtils.layoutParams = rvHotMenu.layoutParams as LinearLayout.LayoutParams
                                val density = menuContext.resources.displayMetrics.density
                                // The base height is 78 dp truncated, so 234 px at density 3.0;
                                // the same 78 and density also go to HotMenuScrollListener.
                                val menuHeight = (78 * density).toInt()
                                val menuParams = HotScrollMenuUtils.layoutParams
                                menuParams.height = menuHeight
                                rvHotMenu.layoutParams = menuParams
                                rvHotMenu.requestLayout()
                                // Removes listeners from any previous load first, since the
                                // refresh event reruns this method on the same RecyclerView.
                                rvHotMenu.clearOnScrollListeners()
                                rvHotMenu.addOnScrollListener(HotMenuScrollListener(rowCount, 78, density, menuHeight))
                                rvHotMenu.scrollToPosition(0)
                                rvHotMenu.requestLayout()
                                // The indicator is bound in a post, so it runs after the list has
                                // been laid out with its new adapter.
                                rvHotMenu.post(IndicatorBindRunnable(menuIndicator, rvHotMenu, menuAdapter))
                                if (ivMenuScroll != null) {
                                    // This arrow listener is added after clearOnScrollListeners,
                                    // so it is added once per load.
                                    rvHotMenu.addOnScrollListener(ScrollArrowListener(ivMenuScroll))
                                }
                                Log.d("HotScrollMenuInit", "热门菜单初始化完成")
                            }
                        } else {
                            Log.e("HotScrollMenuInit", "RecyclerView或HIndicator未找到")
                        }
                    }

                    // 7. 活动数据 - 从 HomeData 的 activeList 读取
                    val allActiveList = data.activeList
                    // A null or empty list hides the whole activity module and leaves
                    // bannerActives and fixedActive as they were.
                    if (allActiveList == null || allActiveList.isEmpty()) {
                        // 没有活动数据，隐藏珍茗生活模块
                        viewBinding.activeModule.visibility = View.GONE
                        Log.w(TAG, "活动列表为空，隐藏珍茗生活模块")
                    } else {
                        Log.d(TAG, "活动数量: ${allActiveList.size}")

                        // 分离轮播活动（activeType == 1）和固定活动（activeType == 2）
                        val activeList =
                            allActiveList.filter { active -> active.activeType == 1 }
                        Log.d(TAG, "轮播活动数量: ${activeList.size}")

                        val mActiveList =
                            allActiveList.filter { active -> active.activeType == 2 }
                        Log.d(TAG, "固定活动数量: ${mActiveList.size}")

                        // 保存数据
                        bannerActives = activeList
                        // Only the first type 2 activity is kept, and other types are ignored. If
                        // no activity is type 1 or 2, the module is still shown with both parts
                        // hidden.
                        fixedActive = mActiveList.firstOrNull()

                        // 初始化珍茗生活模块
                        binding?.let { viewBinding ->
                            // 1. 初始化 Banner（轮播活动列表）
                            if (activeList.isNotEmpty()) {
                                Log.d(TAG, "初始化珍茗生活轮播，数量: ${activeList.size}")
                                viewBinding.activeBanner.apply {
                                    // A new adapter is set on each load. The lifecycle observer
                                    // ties the banner to viewLifecycleOwner, and the banner loops
                                    // every 3000 ms with 8 dp rounded corners.
                                    setAdapter(ActiveBannerAdapter(activeList))
                                    addBannerLifecycleObserver(viewLifecycleOwner)
                                    setLoopTime(3000)
                                    isAutoLoop(true)
                                    setBannerRound(dpToPx(8).toFloat())
                                    visibility = View.VISIBLE

                                    // ListenerAdapter is cast to the banner's typed listener; the
                                    // cast is unchecked, so its item type is not verified at
                                    // compile time.
                                    @Suppress("UNCHECKED_CAST")
                                    setOnBannerListener(ListenerAdapter(this@HomeFragment, 9) as com.youth.banner.listener.OnBannerListener<ActiveInfo>)
                                }
                                Log.d(TAG, "珍茗生活轮播初始化完成")
                            } else {
                                viewBinding.activeBanner.visibility = View.GONE
                                Log.w(TAG, "珍茗生活轮播数据为空")
                            }

                            // 2. 初始化固定活动图片（activeType == 2 的活动）
                            if (fixedActive != null) {
                                Log.d(TAG, "初始化珍茗生活固定图片: ${fixedActive!!.activeName}")
                                // 创建圆角变换
                                val radius = dpToPx(8)
                                // The RoundedCorners radius is in pixels, hence dpToPx(8), which
                                // gives 24 px at density 3.0.
                                val transformation = com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius)
                                com.bumptech.glide.Glide.with(requireContext())
                                    .load(fixedActive!!.picture)
                                    .transform(transformation)
                                    .into(viewBinding.ivFixedActive)

                                viewBinding.ivFixedActive.setOnClickListener(ActiveClickListener(this, 1))

                                viewBinding.ivFixedActive.visibility = View.VISIBLE
                                Log.d(TAG, "珍茗生活固定图片初始化完成")
                            } else {
                                viewBinding.ivFixedActive.visibility = View.GONE
                                Log.w(TAG, "珍茗生活固定图片数据为空")
                            }

                            // 显示珍茗生活模块
                            viewBinding.activeModule.visibility = View.VISIBLE
                        }

                        // 处理更多按钮点击
                        if (data.activeMoreUrl.isNotEmpty()) {
                            // The more button is wired only when activeMoreUrl is non-empty, and
                            // only inside the branch where the activity list is non-empty.
                            viewBinding.tvActiveMore.setOnClickListener(MenuClickListener(this, data, 3))
                        }
                    }

                    // 8. 产品卡片（使用 WaterGood 列表）
                    val waterGoodList = data.waterGoodList
                    // A null goods list changes nothing in this section, so the card and banner
                    // keep their previous state; an empty list hides the banner.
                    if (waterGoodList != null) {
                        Log.d(TAG, "水商品数量: ${waterGoodList.size}")

                        if (waterGoodList.isNotEmpty()) {
                            // 步骤 8.1：处理第一个商品作为产品卡片
                            val firstGood = waterGoodList[0]
                            Log.d(
                                TAG,
                                "使用第1个商品作为产品卡片: ${firstGood.goodName}, 型号: ${firstGood.modelName}"
                            )

                            // 使用 WaterGood 实体的方法获取数据
                            val imageUrl = firstGood.goodModelImg

                            // 加载产品图片
                            com.bumptech.glide.Glide.with(requireContext())
                                .load(imageUrl ?: "")
                                .into(viewBinding.ivProduct)

                            // 设置产品名称
                            viewBinding.tvProductModel.text = firstGood.modelName

                            viewBinding.tvProductName.text = firstGood.goodName

                            Log.d(TAG, "产品卡片数据填充完成")

                            // 立即购买点击事件
                            viewBinding.productCard.setOnClickListener(OrderActionClickListener(this, firstGood, 3))

                            // 步骤 8.2：处理剩余商品（从索引1开始）
                            if (waterGoodList.size > 1) {
                                // 跳过第一个商品，复制剩余商品
                                val remainingGoods = waterGoodList.drop(1)
                                // With 4 goods, the first fills the card and the remaining 3
                                // become banner items in their original order.
                                Log.d(TAG, "使用剩余${remainingGoods.size}个商品用于Banner")

                                // 保存剩余商品数据，供点击事件使用
                                bannerGoods = remainingGoods

                                // 转换为 BannerInfo 列表（用于滚动 Banner）
                                val bannerList = remainingGoods.map { good ->
                                    // 使用 WaterGood 实体的方法获取数据
                                    val goodId = good.goodId.toString()
                                    // Both id and productId carry the good id as a string, and the
                                    // type is fixed to product; a null name or image becomes an
                                    // empty string.
                                    val name =
                                        good.goodName ?: ""
                                    val image = good.goodModelImg ?: ""
                                    val modelName =
                                        good.modelName
                                    BannerInfo(
                                        id = goodId,
                                        title = name,
                                        imageUrl = image,
                                        type = "product",
                                        productId = goodId,
                                        productModel = modelName
                                    )
                                }

                                Log.d(
                                    TAG,
                                    "Banner数据转换完成，数量: ${bannerList.size}"
                                )

                                // 初始化滚动 Banner（使用剩余商品）- 垂直自动滚动
                                Log.d(
                                    TAG,
                                    "初始化Banner，数据量: ${bannerList.size}"
                                )
                                binding?.productBanner?.apply {
                                    // toMutableList hands the adapter a new mutable list built
                                    // from the mapped items.
                                    setAdapter(BannerImageAdapter(bannerList.toMutableList()))
                                    addBannerLifecycleObserver(viewLifecycleOwner)
                                    setLoopTime(3000)  // 每3秒切换一个Item
                                    isAutoLoop(true)  // 自动轮播
                                    setOrientation(1)  // 1=VERTICAL 垂直滚动
                                    // 设置 ZoomOut 页面动画
                                    setPageTransformer(ZoomOutPageTransformer())
                                    visibility = View.VISIBLE

                                    // 设置点击事件
                                    @Suppress("UNCHECKED_CAST")
                                    setOnBannerListener(BannerClickListener(this@HomeFragment) as com.youth.banner.listener.OnBannerListener<BannerInfo>)
                                }

                                Log.d(TAG, "Banner初始化完成 - 垂直滚动 + ZoomOut动画")
                            } else {
                                // 如果只有1个商品，不显示Banner
                                Log.w(TAG, "只有1个商品，不显示Banner")
                                // With exactly one good, the card shows it and the banner is
                                // hidden; bannerGoods is not changed in this branch.
                                viewBinding.productBanner.visibility = View.GONE
                            }
                        } else {
                            // 如果水商品列表为空，不显示Banner
                            Log.w(
                                TAG,
                                "水商品列表为空"
                            )
                            viewBinding.productBanner.visibility = View.GONE
                        }
                    }

                    // 9. 订单配送信息
                    val orderDelivery = data.showOrderDelivery
                    // Delivery info is not drawn here. When present, it is posted on the default
                    // EventBus as Event_Update_Order_Delivery for its subscribers.
                    if (orderDelivery != null) {
                        Log.d(
                            TAG,
                            "订单配送信息: isShow=${orderDelivery.isShow}, orderCode=${orderDelivery.telServiceCode}, remark=${orderDelivery.remark}"
                        )

                        // 通过 EventBus 通知更新订单配送信息
                        org.greenrobot.eventbus.EventBus.getDefault().post(
                            BaseEvent(
                                BaseEventType.Event_Update_Order_Delivery,
                                orderDelivery
                            )
                        )
                    }
                }
            } else {
                // On failure every section keeps its current state, and only the message is
                // logged.
                Log.e(TAG, "首页数据加载失败: $message")
            }
        }
    }
}
