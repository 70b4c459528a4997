package app.main

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.NetworkFragment
import com.bumptech.glide.Glide
import com.syravel.lib_syravel_base.model.RecommendActiveData

/**
 * The recommended activity (Mall_Active/GetRecommendActive): shown with its picture and name, a tap
 * hands it to [onClick]; without one, or once the fragment has gone, the block stays hidden.
 */
class RecommendActiveCallback(
    val fragment: RecommendFragment,
    val layout: View,
    val image: ImageView,
    val title: TextView,
    val onClick: (RecommendActiveData) -> Unit
) : NetworkFragment.FragmentResultCallback<RecommendActiveData> {
    override fun onResult(code: Int, msg: String?, data: RecommendActiveData?) {
        if (code != 1 || data == null || !fragment.isAdded) {
            layout.visibility = View.GONE
            return
        }
        layout.visibility = View.VISIBLE
        title.text = data.activeName
        Glide.with(fragment).load(data.pictureUrl).into(image)
        layout.setOnClickListener { onClick(data) }
    }
}
