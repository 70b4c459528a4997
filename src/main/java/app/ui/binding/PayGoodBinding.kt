package app.ui.binding

import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/** The views of item_pay_good: price is the total, detail the pay line. */
class PayGoodBinding(
    val root: RelativeLayout,
    val image: AppCompatImageView,
    val priceLayout: LinearLayout,
    val amount: AppCompatTextView,
    val name: AppCompatTextView,
    val detail: AppCompatTextView,
    val price: AppCompatTextView
)
