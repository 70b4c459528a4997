package app.ui.binding

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/** The views of item_pay_method. */
class PayMethodBinding(
    val root: LinearLayout,
    val icon: AppCompatImageView,
    val name: AppCompatTextView,
    val tvPromotion: AppCompatTextView
)
