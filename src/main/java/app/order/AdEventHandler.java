/*
 * Bridges an ad view's callbacks to the home fragment, holding the ad being shown, the view that
 * shows it and the fragment that records the click.
 */
package app.order;

import com.syravel.kinbos.app.client.model.AdBean;
import com.syravel.lib_syravel_base.widget.adlibrary.AdView;

import router.Router;

public final class AdEventHandler implements AdView.AdListener {
    public final HomeFragment fragment;
    public final AdBean ad;
    public final AdView adView;
    
    public AdEventHandler(HomeFragment fragment, AdBean ad, AdView adView) {
        this.fragment = fragment;
        this.ad = ad;
        this.adView = adView;
    }
    
    /** A tap on the ad logs it (Common/AddHomeActiveLog, action 1), closes it and opens its page. */
    @Override
    public void onAdClick(AdView view) {
        fragment.logHomeActive(ad.getId(), 1);
        adView.manager.close(3);
        // An empty URL still logs and closes the ad; only the navigation is skipped.
        if (!ad.getUrl().isEmpty()) {
            Router.getInstance().build("/web/WebViewActivity").withString("url", ad.getUrl()).navigation();
        }
    }
}
