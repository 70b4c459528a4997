package app.order;

import android.view.View;

import com.syravel.kinbos.app.client.App;
import com.syravel.kinbos.app.client.model.ArgOrderOperation;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.h_2;
import config.ApiConfig;
import config.LoadingConfig;

/**
 * Confirming the dialog sends the cancel request for orderCode, together with the logged-in user's
 * mobile phone.
 */
public final class CancelOrderListener implements h_2 {
    
    public final OrderListFragment fragment;
    public final String orderCode;
    
    public CancelOrderListener(OrderListFragment fragment, String orderCode) {
        this.fragment = fragment;
        this.orderCode = orderCode;
    }
    
    // 确认取消订单
    @Override
    public final boolean b(BaseDialog dialog, View view) {
        OrderListFragment fragment = this.fragment;
        String orderCode = this.orderCode;
        String url = ApiConfig.resolveUrl("Mall_Order/CancelOrder");
        String mobilePhone = App.loginInfo().Mobilephone;
        ArgOrderOperation param = new ArgOrderOperation(orderCode, mobilePhone);
        LoadingConfig config = fragment.createStandardConfig();
        // The Boolean result goes to CancelOrderCallback, with the fragment's standard loading
        // config.
        fragment.request(url, param, Boolean.class, config, new CancelOrderCallback(fragment));
        return false;
    }
}
