/*
 * Lists map search results with the first row highlighted and, once a user location is known, each
 * row's straight-line distance. updateUserLocation stores the location, reorders the data
 * nearest-first with DistanceComparator and rebinds every row. As a result, the highlighted first
 * row becomes the nearest place.
 */
package app.client.ui2

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R

class PoiAdapter(layoutId: Int) : BaseQuickAdapter<PoiItem, BaseViewHolder>(layoutId) {
    /**
     * While null, convert leaves the distance text untouched.
     */
    var userLocation: LatLng? = null

    override fun convert(holder: BaseViewHolder, item: PoiItem) {
        val poi = item
        // 第一项高亮显示
        holder.setImageResource(R.id.ivIcon, if (poi == data[0]) R.mipmap.icon_location2 else R.mipmap.icon_location)
        holder.setTextColor(
            R.id.tvTitle,
            Color.parseColor(if (poi == data[0]) "#F1302E" else "#474747")
        )
        holder.setText(R.id.tvTitle, poi.title)
        holder.setText(R.id.tvSubTitle, poi.snippet)

        // 计算距离
        userLocation?.let {
            val distance = AMapUtils.calculateLineDistance(
                it,
                LatLng(poi.latLonPoint.latitude, poi.latLonPoint.longitude)
            )
            // The distance is in meters: 1534.2 shows "1.53 km", 850.6 shows "851 m", and a
            // negative value shows the unknown-distance text.
            val distText = if (distance >= 0f) {
                if (distance >= 1000f) {
                    String.format("%.2f km", distance / 1000)
                } else {
                    String.format("%.0f m", distance)
                }
            } else {
                "未知距离"
            }
            holder.setText(R.id.tvDistance, distText)
        }
    }

    // 更新当前位置，并按距离由近到远排序
    fun updateUserLocation(location: LatLng?) {
        userLocation = location
        if (location != null && data.isNotEmpty() && data.size > 1) {
            // Sorts the adapter's list in place; a null location keeps the current order but still
            // rebinds.
            data.sortWith(DistanceComparator(location))
        }
        notifyDataSetChanged()
    }

    class DistanceComparator(private val origin: LatLng) : Comparator<PoiItem> {
        override fun compare(o1: PoiItem, o2: PoiItem): Int {
            // Both distances are recomputed on every comparison rather than cached.
            val dist1 = AMapUtils.calculateLineDistance(
                origin,
                LatLng(o1.latLonPoint.latitude, o1.latLonPoint.longitude)
            )
            val dist2 = AMapUtils.calculateLineDistance(
                origin,
                LatLng(o2.latLonPoint.latitude, o2.latLonPoint.longitude)
            )
            return compareValues(dist1, dist2)
        }
    }
}
