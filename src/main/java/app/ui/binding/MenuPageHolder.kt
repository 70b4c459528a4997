/*
 * Bundles the Home tab's views as constructor properties, so whoever builds it must find each view
 * and pass it in. Nothing here looks views up or inflates them. Each banner is typed by its item
 * and its adapter: the product banner shows BannerInfo pages through BannerImageAdapter, and the
 * activity banner shows ActiveInfo pages through ActiveBannerAdapter. getRoot returns the
 * FrameLayout given first.
 */
package app.ui.binding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.client.ui2.ActiveBannerAdapter
import app.client.ui2.BannerImageAdapter
import com.flyco.tablayout.SlidingTabLayout
import com.syravel.kinbos.app.client.bean.BannerInfo
import com.syravel.kinbos.app.client.widget.HIndicator
import com.syravel.lib_syravel_base.model.ActiveInfo
import com.youth.banner.Banner

/** The views of the Home tab (fragment_home), looked up by HomeFragment. */
class MenuPageHolder(
    private val rootView: FrameLayout,
    val productBanner: Banner<BannerInfo, BannerImageAdapter>,
    val activeBanner: Banner<ActiveInfo, ActiveBannerAdapter>,
    val recommendActiveLayout: LinearLayout,
    val newMessageLayout: FrameLayout,
    val menuIndicator: HIndicator,
    val ivAvatar: ImageView,
    val ivCustomerService: ImageView,
    val ivFixedActive: ImageView,
    val ivTabBackground: ImageView,
    val ivHeaderAction: ImageView,
    val ivProduct: ImageView,
    val ivMenuScroll: ImageView,
    val ivSecondary: ImageView,
    val contentLayout: LinearLayout,
    val activeModule: LinearLayout,
    val headerEntry: RelativeLayout,
    val productCard: RelativeLayout,
    val rvHotMenu: RecyclerView,
    val rvMallGoods: RecyclerView,
    val tabLayout: SlidingTabLayout,
    val tvActiveMore: TextView,
    val tvRecommendActive: TextView,
    val tvProductModel: TextView,
    val tvNewMessage: TextView,
    val tvNickname: TextView,
    val tvProductName: TextView,
    val tvHeaderAction: TextView,
    val tvWaterServiceTime: TextView,
) : ViewBinding {
    /**
     * Returns FrameLayout rather than View, so callers get the root without a cast.
     */
    override fun getRoot(): FrameLayout = rootView
}
