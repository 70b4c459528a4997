/*
 * The layout is built in code in onCreate: picture, name, first model's name, a count row and a
 * confirm button, with the window placed at the bottom. One count field is changed by the − and +
 * buttons and sent by addToCart. A reply with code 1 posts a cart-refresh event and then calls the
 * listener. The dialog dismisses itself only when no listener is set, so a listener has to close
 * it if it should close.
 */
package app.order

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.net.HttpHelper
import app.toast.ToastUtil
import com.bumptech.glide.Glide
import com.calvera.lib_network.bean.YfkResponse
import com.calvera.lib_network.callback.OnResultCallback
import com.google.gson.reflect.TypeToken
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.model.ArgAddShopCar
import com.syravel.kinbos.app.client.model.WaterGood
import config.ApiConfig
import config.LoadingConfig
import org.greenrobot.eventbus.EventBus

/**
 * A good at the bottom of the screen: its picture, name and model, a count to set with − and +,
 * and "确定", which adds that count of the good to the cart, then hands the dialog, the count and
 * the good to the listener.
 */
class OrderGoodDialog(context: Context, private val good: WaterGood, private val mode: DialogMode) : Dialog(context) {

    enum class DialogMode { WATER, MALL }

    private var listener: ((OrderGoodDialog, String, WaterGood) -> Unit)? = null
    private var count = 1
    /**
     * The cast throws ClassCastException if the dialog is created with a context that isn't a
     * FragmentActivity. The host is passed to the loading config.
     */
    private val host = context as FragmentActivity

    fun setListener(listener: (OrderGoodDialog, String, WaterGood) -> Unit) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is 16 dp in pixels. At density 3 that is 48 px, so the picture below is 240 × 240
        // px.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(pad, pad, pad, pad) }
        val image = ImageView(context)
        root.addView(image, LinearLayout.LayoutParams(pad * 5, pad * 5))
        // Uses the first model's image when it is non-empty, otherwise the good's own image.
        Glide.with(context).load(good.goodModelList.firstOrNull()?.goodModelImg?.takeIf { it.isNotEmpty() } ?: good.goodImg).into(image)
        root.addView(TextView(context).apply { text = good.goodName; textSize = 16f })
        // The model line is empty when the good has no models.
        root.addView(TextView(context).apply { text = good.goodModelList.firstOrNull()?.modelName ?: "" })
        val row = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        val countView = TextView(context).apply { text = count.toString(); setPadding(pad, 0, pad, 0) }
        // The count never drops below 1, because a − tap at 1 does nothing. The + button has no
        // upper bound.
        row.addView(Button(context).apply { text = "−"; setOnClickListener { if (count > 1) countView.text = (--count).toString() } })
        row.addView(countView)
        row.addView(Button(context).apply { text = "+"; setOnClickListener { countView.text = (++count).toString() } })
        root.addView(row)
        root.addView(Button(context).apply {
            text = "确定"
            setOnClickListener { addToCart() }
        })
        setContentView(root)
        window?.setGravity(Gravity.BOTTOM)
    }

    /**
     * Adds the good with the chosen count to the cart (Mall_ShopCar/AddShopCar, as the Home grid's
     * add does) and refreshes the cart badge; once added, hands on to the listener.
     */
    private fun addToCart() {
        val model = good.goodModelList.firstOrNull()
        // Without a model, modelId 0 and an empty materialCode are sent. The trailing 3 is fixed.
        val arg = ArgAddShopCar(model?.modelId ?: 0, good.goodId, model?.materialCode ?: "", count, 3)
        val config = LoadingConfig.LoadingConfigBuilder().setActivity(host).setTag(this).build()
        // getParameterized builds YfkResponse<Boolean> at runtime. javaObjectType supplies
        // java.lang.Boolean, because a generic argument can't be primitive.
        val type = TypeToken.getParameterized(YfkResponse::class.java, Boolean::class.javaObjectType).type
        // In the toast, the server's msg takes precedence. The fixed success and failure texts
        // appear only when msg is null.
        HttpHelper.postJson(ApiConfig.resolveUrl("Mall_ShopCar/AddShopCar"), arg, type, config, OnResultCallback<YfkResponse<Boolean>> { reply ->
            ToastUtil.show(reply.msg ?: if (reply.code == 1) "添加购物车成功" else "添加购物车失败")
            if (reply.code == 1) {
                EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Refresh_ShopCart_Qty))
                // The count is handed over as a string. dismiss runs only when listener is null,
                // because invoke returns Unit, which is non-null.
                listener?.invoke(this, count.toString(), good) ?: dismiss()
            }
        })
    }
}
