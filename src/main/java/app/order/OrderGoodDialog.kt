package app.order

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.syravel.kinbos.app.client.model.WaterGood

/**
 * A good at the bottom of the screen: its picture, name and model, a count to set with − and +,
 * and "确定", which hands the dialog, the count and the good to the listener.
 */
class OrderGoodDialog(context: Context, private val good: WaterGood, private val mode: DialogMode) : Dialog(context) {

    enum class DialogMode { WATER, MALL }

    private var listener: ((OrderGoodDialog, String, WaterGood) -> Unit)? = null
    private var count = 1

    fun setListener(listener: (OrderGoodDialog, String, WaterGood) -> Unit) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(pad, pad, pad, pad) }
        val image = ImageView(context)
        root.addView(image, LinearLayout.LayoutParams(pad * 5, pad * 5))
        Glide.with(context).load(good.goodModelList.firstOrNull()?.goodModelImg?.takeIf { it.isNotEmpty() } ?: good.goodImg).into(image)
        root.addView(TextView(context).apply { text = good.goodName; textSize = 16f })
        root.addView(TextView(context).apply { text = good.goodModelList.firstOrNull()?.modelName ?: "" })
        val row = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        val countView = TextView(context).apply { text = count.toString(); setPadding(pad, 0, pad, 0) }
        row.addView(Button(context).apply { text = "−"; setOnClickListener { if (count > 1) countView.text = (--count).toString() } })
        row.addView(countView)
        row.addView(Button(context).apply { text = "+"; setOnClickListener { countView.text = (++count).toString() } })
        root.addView(row)
        root.addView(Button(context).apply {
            text = "确定"
            setOnClickListener { listener?.invoke(this@OrderGoodDialog, count.toString(), good) ?: dismiss() }
        })
        setContentView(root)
        window?.setGravity(Gravity.BOTTOM)
    }
}
