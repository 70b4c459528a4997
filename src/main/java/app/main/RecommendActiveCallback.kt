package app.main

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.NetworkFragment
import com.bumptech.glide.Glide
import com.syravel.lib_syravel_base.model.RecommendActiveData

/**
 * The recommended activity's answer: on success the strip shows its picture and name and a tap
 * hands the activity to [onClick]; otherwise the strip is hidden.
 */
class RecommendActiveCallback(
    private val fragment: RecommendFragment,
    private val layout: View,
    private val image: ImageView,
    private val title: TextView,
    private val onClick: (RecommendActiveData?) -> Unit,
) : NetworkFragment.FragmentResultCallback<RecommendActiveData> {
    override fun onResult(code: Int, msg: String?, data: RecommendActiveData?) {
        if (code != 1 || data == null || fragment.view == null) {
            layout.visibility = View.GONE
            return
        }
        layout.visibility = View.VISIBLE
        Glide.with(fragment).load(data.pictureUrl).into(image)
        title.text = data.activeName
        layout.setOnClickListener { onClick(data) }
    }
}
