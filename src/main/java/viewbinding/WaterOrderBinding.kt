/*
 * Holds ready-made references to every view of the water ordering layout, passed in through the
 * constructor, so callers use a field instead of finding each view by id. The class itself
 * inflates and looks up nothing. The scroll view given as rootView is the layout's top view, is
 * the only view kept private, and is what getRoot hands to whoever attaches the layout.
 */
package viewbinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The views of the water tab (fragment_order_water), looked up by WaterOrderFragment. */
class WaterOrderBinding(
    private val rootView: NestedScrollView,
    val button: AppCompatButton,
    val constraintLayout: ConstraintLayout,
    val frameProduct1: FrameLayout,
    val frameProduct2: FrameLayout,
    val frameProduct3: FrameLayout,
    val ivProduct1: ImageView,
    val ivProduct2: ImageView,
    val ivProduct3: ImageView,
    val ivQty1: ImageView,
    val ivQty2: ImageView,
    val ivQty3: ImageView,
    val llNormalContainer: LinearLayout,
    val llRecommendContainer: LinearLayout,
    val rvNormal: RecyclerView,
    val rvRecommend: RecyclerView,
    val tvHelpCenter: TextView,
    val tvRecommendCount: TextView,
    val tvRecommendTitle: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
