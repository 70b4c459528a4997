/*
 * Shows order lists as three ViewPager pages under a MagicIndicator tab bar and reacts to EventBus
 * events that select a tab or ask for a refresh. onCreateView inflates the layout, fills the
 * lateinit views, attaches OrderTabAdapter and the listeners, and registers for events.
 * onDestroyView unregisters. titles and fragments share indices, which OrderTabAdapter,
 * OrderPageChangeListener and the 0..2 check in onBaseEvent all rely on.
 */
package app.order

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.base.NetworkFragment
import app.client.ui2.MainPagerAdapter
import app.indicator.PageChangeForwarder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 订单主页面 Fragment
 * 包含带全部订单、待收货、待评价标签页
 */
class OrderFragment : NetworkFragment() {

    /**
     * Assigned in onCreateView; reading them earlier, as OrderPageChangeListener and onBaseEvent
     * do, throws UninitializedPropertyAccessException.
     */
    lateinit var viewPager: ViewPager
    lateinit var magicIndicator: MagicIndicator

    @JvmField
    val titles = listOf("全部订单", "待收货", "待评价")

    /**
     * The three lists differ only in search_type, which equals their page index; they are created
     * once per OrderFragment and reused when the view is rebuilt.
     */
    @JvmField
    val fragments: List<Fragment> = listOf(
        OrderListFragment().apply { arguments = android.os.Bundle().apply { putInt("search_type", 0) } },
        OrderListFragment().apply { arguments = android.os.Bundle().apply { putInt("search_type", 1) } },
        OrderListFragment().apply { arguments = android.os.Bundle().apply { putInt("search_type", 2) } }
    )

    /**
     * 处理EventBus事件 - 包括Tab切换和刷新请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseEvent(event: BaseEvent) {
        // ThreadMode.MAIN delivers on the UI thread, so changing viewPager.currentItem happens
        // there whatever thread posted the event.
        when (event.type) {
            BaseEventType.Event_Select_Order_Tab -> {
                // Non-Int data such as null or "1" becomes null; for example 1 selects the second
                // page, while 3 is out of range and only logs a warning.
                val tabIndex = event.data as? Int
                if (tabIndex != null && tabIndex in 0..2) {
                    Log.d("OrderFragment", "接收到选中Tab事件，索引: $tabIndex")
                    viewPager.currentItem = tabIndex
                } else {
                    Log.w("OrderFragment", "无效的Tab索引: $tabIndex")
                }
            }
            BaseEventType.Event_Refresh_Order_Tab -> {
                Log.d("OrderFragment", "接收到刷新订单Tab事件，通知所有子Fragment刷新")
                // 通知所有子Fragment刷新
                Log.d("OrderFragment", "发送刷新订单列表事件到所有子Fragment")
                // This handler also receives the reposted event, but its type falls into the else
                // branch, so there is no loop.
                EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Reload_Water_Order))
            }
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_order, container, false)

        viewPager = view.findViewById(R.id.viewPager)
        magicIndicator = view.findViewById(R.id.magicIndicator)

        // 配置MagicIndicator
        val navigator = CommonNavigator(context)
        navigator.adapter = OrderTabAdapter(this)
        navigator.isAdjustMode = true
        magicIndicator.navigator = navigator

        // 将PageChangeForwarder添加到ViewPager的监听器列表中
        val pageChangeForwarder = PageChangeForwarder(magicIndicator)
        // Both page listeners stay attached for the life of the view; the forwarder is added
        // before the adapter is set.
        viewPager.addOnPageChangeListener(pageChangeForwarder)

        // 设置ViewPager适配器
        viewPager.adapter = MainPagerAdapter(childFragmentManager, fragments)

        // 添加页面切换监听器
        viewPager.addOnPageChangeListener(OrderPageChangeListener(this))

        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering with the view stops events from reaching viewPager after its view is
            // destroyed.
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        /**
         * Index of the first page, whose title is "全部订单" and whose search_type is 0.
         */
        const val ALL_TAB_INDEX = 0
    }
}
