package app.order

import app.click.LoginResultCallback
import app.support.ConfigPrefs
import com.syravel.kinbos.app.client.model.AdBean
import com.syravel.lib_syravel_base.widget.adlibrary.AdManager
import com.syravel.lib_syravel_base.widget.adlibrary.AdView

/**
 * The Home tab's `Common/GetHomeActive` answer: shows the pop-up ad, unless there is none or the
 * user chose "don't show for a week" for it (HomeFragment.saveAdNoShow) less than a week ago.
 */
class ActiveHandler(val f: HomeFragment) : (Int, String, AdBean?) -> Unit {
    override fun invoke(code: Int, message: String, ad: AdBean?) {
        val activity = f.activity ?: return
        if (code != 1 || ad == null || ad.adPicture.isEmpty()) return
        val hiddenUntil = ConfigPrefs.getPrefs(activity).getLong(HomeFragment.AD_NO_SHOW + ad.id, 0L)
        if (System.currentTimeMillis() < hiddenUntil) return
        val manager = AdManager(activity)
        // The "don't show for a week" tap reads the fragment and the ad back from this listener.
        manager.adActionListener = LoginResultCallback(f, ad)
        val adView = AdView(activity)
        adView.adListener = AdEventHandler(f, ad, adView)
        manager.show(adView, ad.adPicture, ad.showTime)
    }
}
