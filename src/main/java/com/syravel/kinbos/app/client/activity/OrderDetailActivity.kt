package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.media.k_2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.model.ArgOrderOperation
import com.syravel.kinbos.app.client.model.Order
import com.syravel.kinbos.app.client.model.TimeLineBean
import com.calvera.golib.widget.timelinestepview.view.TimeLineStepView
import com.huawei.hms.scankit.R
import app.ui.binding.OrderDetailBinding
import app.callback.CallbackDispatcher
import app.click.ClickDispatcher
import click.ClickHandler
import app.click.ClickRouter
import app.click.OrderDetailClickListener
import app.click.OrderTimeLineAdapter
import app.click.ViewClickListener
import compat.ThemeColors
import config.ApiConfig
import app.main.ScanActivity
import org.greenrobot.eventbus.ThreadMode
import router.Router
import com.calvera.golib.widget.timelinestepview.bean.LineState
import com.calvera.golib.widget.timelinestepview.view.Align
import com.calvera.golib.widget.timelinestepview.view.Side

/**
 * Opened by route with an "orderCode" extra; without it loadOrder sends nothing.
 */
@Route(path = "/order/OrderDetailActivity")
open class OrderDetailActivity : ScanActivity() {

    lateinit var binding: OrderDetailBinding

    /**
     * With no name given, the extra key is the field name, "orderCode", as the injector reads it.
     */
    @Autowired
    @JvmField
    var orderCode: String? = ""

    var order: Order? = null
    private val timeLines = mutableListOf<TimeLineBean>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before loadOrder below, which reads orderCode.
        Router.getInstance().inject(this)

        // Inflated with no parent and not attached; the root is installed later by setContentView.
        val view = layoutInflater.inflate(2131427380, null, false)

        // Looks up a required child of the inflated layout and fails when it is missing
        fun <T : View> requireView(id: Int): T {
            val found: View = k_2.v(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            @Suppress("UNCHECKED_CAST")
            return found as T
        }

        // Arguments are positional and must follow the order of the OrderDetailBinding
        // constructor.
        binding = OrderDetailBinding(
            view as FrameLayout,
            requireView<RelativeLayout>(2131230982),
            requireView<View>(R.id.line),
            requireView<View>(com.youth.banner.R.id.line1),
            requireView<RelativeLayout>(2131231309),
            requireView<LinearLayout>(2131231313),
            requireView<LinearLayout>(2131231318),
            requireView<LinearLayout>(2131231327),
            requireView<TimeLineStepView>(2131231786),
            requireView<TextView>(2131231819),
            requireView<TextView>(2131231821),
            requireView<TextView>(2131231833),
            requireView<TextView>(2131231836),
            requireView<TextView>(2131231839),
            requireView<TextView>(2131231843),
            requireView<TextView>(2131231849),
            requireView<TextView>(2131231850),
            requireView<TextView>(2131231851),
            requireView<TextView>(2131231859),
            requireView<TextView>(2131231862),
            requireView<TextView>(2131231865),
            requireView<TextView>(2131231901),
            requireView<TextView>(2131231907),
            requireView<TextView>(2131231908),
            requireView<TextView>(2131231910),
            requireView<TextView>(2131231912),
            requireView<TextView>(2131231913),
            requireView<TextView>(2131231917),
            requireView<TextView>(2131231921),
            requireView<TextView>(2131231922),
            requireView<TextView>(2131231923),
            requireView<TextView>(2131231924),
            requireView<TextView>(2131231941),
            requireView<TextView>(2131231948),
            requireView<TextView>(2131231951),
            requireView<TextView>(2131231953),
            requireView<TextView>(2131231954),
            requireView<TextView>(2131231963),
            requireView<TextView>(2131231964),
            requireView<TextView>(2131231967),
            requireView<TextView>(2131231969),
            requireView<TextView>(2131231974),
            requireView<TextView>(2131231978)
        )

        // The binding must exist before the click listeners below are attached to its views.
        setContentView(binding.root)
        setTitle("订单详情")

        binding.orderStatus.setOnClickListener(OrderDetailClickListener(this, 0))
        binding.textInfoButton.setOnClickListener(ViewClickListener(this, 3))
        binding.btnInvoiceQr.setOnClickListener(ClickRouter(this, 2))
        binding.backButton.setOnClickListener(ClickDispatcher(this, 3))
        binding.textTraceButton.setOnClickListener(ClickHandler(this, 3))
        binding.commentButton.setOnClickListener(OrderDetailClickListener(this, 1))

        // Load the Order
        loadOrder()


    }

    /**
     * Label is shown in grey (#9B9B9B) and value in black, separated by two tab characters;
     * FROM_HTML_MODE_LEGACY needs API 24 or later.
     */
    fun buildLabelValue(label: String, value: String): CharSequence {
        val html =
            "<font color='#9B9B9B'>$label</font>\t\t<font color='#000000'>${value}</font>"
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * ThreadMode.MAIN is requested so the visibility change below runs on the main thread.
     */
    @fc.k_2(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        // Only the after-comment refresh hides the comment section; all other event types are
        // ignored.
        when (event.type) {
            BaseEventType.Event_Refresh_Order_After_Comment -> {
                binding.commentContainer.visibility = View.GONE
            }

            else -> {}
        }
    }


    override fun onStart() {
        super.onStart()
        // Mirrored by the call in onStop, so this activity is passed in only while it is started.
        fc.b_2.b().l(this)
    }

    override fun onStop() {
        super.onStop()
        fc.b_2.b().o(this)
    }

    /**
     * Does nothing when orderCode is null or empty. Also called by OrderDetailRefresher to reload
     * the order.
     */
    open fun loadOrder() {
        if (orderCode.isNullOrEmpty()) {
            return
        }
        // The order is queried together with the logged-in user's mobile phone number.
        val param: ArgOrderOperation =
            ArgOrderOperation(orderCode, App.loginInfo().Mobilephone)
        request(
            ApiConfig.resolveUrl("Mall_Order/GetOrderInfo"),
            param,
            Order::class.java,
            CallbackDispatcher(this, 5)
        )

    }

        /**
         * Each stage log entry becomes one timeline row: stagecheck true gives ACTIVE, otherwise
         * INACTIVE.
         */
        open fun renderTimeline(order: Order) {
            val stageLog = order.stageLog

            // Cleared first so a repeated render does not append to the previous rows.
            timeLines.clear()
            for (item in stageLog) {
                var statusEnum: LineState = LineState.INACTIVE
                if (item.stagecheck) {
                    statusEnum = LineState.ACTIVE
                }
                // An empty stage time is replaced by six spaces, so a row never carries an empty
                // time string.
                val stageTime = if (item.stagetime.isEmpty()) "      " else item.stagetime
                timeLines.add(TimeLineBean(item.title, stageTime, statusEnum))
            }


            val timeLine = binding.timeLineView

            // The direction is always CENTER_VERTICAL here.
            var directionEnum: Align = Align.CENTER_VERTICAL


            timeLine.setupData(
                timeLines,
                directionEnum,
                OrderTimeLineAdapter(this@OrderDetailActivity)
            )
            timeLine.setLineActiveColor(
                ThemeColors.ColorLookup.getColor(
                    this@OrderDetailActivity, com.amap.api.navi.R.color.amap_navi_color_forbidden_red_bg
                )
            )
            // The !! throws if the drawable lookup returns null.
            timeLine.setMarkActive(
                ThemeColors.DrawableLookup.getDrawable(
                    this@OrderDetailActivity,
                    2131165722
                )!!
            )

            timeLine.setSide(Side.RIGHT)

        }

        companion object {
            private const val DEFAULT_CODE2 = 0

            fun postEvent(activity: OrderDetailActivity, name: BaseEventType) {
                // The event carries only its type; the activity argument is not read.
                val event = BaseEvent<Any?>(name)
                fc.b_2.b().g(event)
            }
        }

        /**
         * Holds a strong reference to the activity and reloads its order each time it is invoked.
         */
        class OrderDetailRefresher(private val activity: OrderDetailActivity) : () -> Unit {
            override fun invoke() {
                activity.loadOrder()
            }
      }
}
