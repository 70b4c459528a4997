package app.callback

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.base.NetworkActivity
import app.map.PoiSearchActivity
import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.activity.AddressAddEditActivity

/**
 * Shared callback object; [kind] selects which screen's handler runs on [target]:
 * 2 the address tags of AddressAddEditActivity, 11 a tapped place of PoiSearchActivity.
 */
class CallbackDispatcher(val target: Any, val kind: Int) : NetworkActivity.ListCallback<Any?>, OnItemClickListener {

    override fun onSuccess(data: List<Any?>) {
        when (kind) {
            2 -> {
                val activity = target as AddressAddEditActivity
                val tagLayout = activity.binding.tagLayout
                tagLayout.removeAllViews()
                activity.tagViews.clear()
                // One TextView a tag, so clearTagSelection can treat every child as a TextView.
                for (item in data) {
                    val tag = item.toString()
                    val view = TextView(activity)
                    val padding = (6 * activity.resources.displayMetrics.density).toInt()
                    view.setPadding(padding * 2, padding, padding * 2, padding)
                    view.layoutParams = LinearLayout.LayoutParams(-2, -2).apply { setMargins(padding, padding, padding, padding) }
                    view.text = tag
                    view.setBackgroundResource(R.drawable.shape_markup_tag_bg)
                    view.setTextColor(Color.parseColor("#323232"))
                    view.setOnClickListener { activity.selectTag(view, tag) }
                    tagLayout.addView(view)
                    activity.tagViews[tag] = view
                }
                // The saved address is filled in once its tag can be selected.
                if (activity.isEditMode) {
                    activity.loadAddress()
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            11 -> (target as PoiSearchActivity).onPoiClicked(adapter.data[position] as PoiItem)
        }
    }
}
