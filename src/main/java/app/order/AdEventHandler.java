package app.order;

import com.syravel.kinbos.app.client.model.AdBean;
import com.syravel.lib_syravel_base.widget.adlibrary.AdView;

/**
 * Keeps the fragment, ad and view it was built with for AdView callbacks.
 */
public final class AdEventHandler implements AdView.AdListener {
    public final HomeFragment fragment;
    public final AdBean ad;
    public final AdView adView;
    
    public AdEventHandler(HomeFragment fragment, AdBean ad, AdView adView) {
        this.fragment = fragment;
        this.ad = ad;
        this.adView = adView;
    }
    
    
}
