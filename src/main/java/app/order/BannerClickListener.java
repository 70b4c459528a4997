/*
 * Handles taps from two home-screen sources: the banner carousel, whose positions index the
 * fragment's banner goods and lead to order submission, and the goods list, whose items open a
 * product detail page. Both read their data from the fragment at click time instead of keeping
 * their own copy, so they follow whatever lists the fragment currently holds.
 */
package app.order;

import android.util.Log;
import android.view.View;

import com.syravel.kinbos.app.client.model.MallGood;
import com.syravel.lib_syravel_base.model.WaterGood;
import com.youth.banner.listener.OnBannerListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 广告栏点击监听器
 */
public final class BannerClickListener implements OnBannerListener, OnItemClickListener {
    
    public final HomeFragment fragment;
    
    public BannerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    // OnBannerClick 实现
    @Override
    public void OnBannerClick(Object data, int position) {
        HomeFragment fragment = this.fragment;
        Log.d(fragment.TAG, "Banner点击 - position: " + position);
        // A position outside the list, for example 3 when bannerGoods holds 3 items, is only
        // logged as a warning and nothing is opened.
        if(position >= 0 && position < fragment.getBannerGoods().size()) {
            WaterGood good = fragment.getBannerGoods().get(position);
            Log.d(fragment.TAG, "Banner点击商品: " + good.getGoodName());
            fragment.goToSubmitOrder(good);
        }
        else {
            Log.w(fragment.TAG, "Banner点击位置无效: position=" + position + ", bannerProducts.size=" + fragment.getBannerGoods().size());
        }
    }
    
    // 商品列表项点击
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeFragment fragment = this.fragment;
        // position must be a valid index into tabGoodsAdapter's data, since no range check is made
        // here.
        MallGood product = fragment.getTabGoodsAdapter().getData().get(position);
        Log.d(fragment.TAG, "点击商品: " + product.getGoodName() + ", goodId: " + product.getGoodId() + ", modelId: " + product.getModelId());
        int productId = product.getGoodId();
        int modelId = product.getModelId();
        String materialCode = product.getMaterialCode();
        // The detail page receives the goodId, modelId and materialCode of the clicked item.
        router.Router.getInstance().build("/mall/ProductDetailActivity").withInt("goodId", productId).withInt("modelId", modelId).withString("materialCode", materialCode).navigation();
    }
}
