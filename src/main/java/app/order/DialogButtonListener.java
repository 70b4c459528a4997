package app.order;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import config.ApiConfig;
import config.LoadingConfig;

import app.callback.CallbackAdapter;
import app.loading.NetworkErrorDialog;

import com.syravel.kinbos.app.client.App;
import com.syravel.kinbos.app.client.model.ArgOrderOperation;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

import http.callback.RetryingCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Id 0 confirms receipt of an order from an order list. Any other id retries a request from the
 * network error dialog.
 */
public final class DialogButtonListener implements OnDialogButtonClickListener {
    public final Object owner;
    public final Object payload;
    public final int id;

    public DialogButtonListener(Object owner, Object payload, int id) {
        this.id = id;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final boolean onClick(BaseDialog dialog, View view) {
        switch (this.id) {
            case 0:
                OrderListFragment owner = (OrderListFragment) this.owner;
                String orderCode = (String) this.payload;
                int defaultIndex = OrderListFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(orderCode, "$orderCode");
                // The order is signed against the logged-in user's phone number. The Boolean reply
                // goes to ReceiveOrderCallback.
                String url = ApiConfig.resolveUrl("Mall_Order/SignOrder");
                Intrinsics.checkNotNullExpressionValue(url, "url(SIGN_ORDER)");
                String mobilephone = App.loginInfo().Mobilephone;
                // This fails fast with an exception when the login info has no phone number,
                // before any request is sent.
                Intrinsics.checkNotNullExpressionValue(mobilephone, "App.loginInfo().Mobilephone");
                ArgOrderOperation arg = new ArgOrderOperation(orderCode, mobilephone);
                LoadingConfig loadingConfig = owner.createStandardConfig();
                Intrinsics.checkNotNullExpressionValue(loadingConfig, "createStandardConfig()");
                owner.requestPost(url, arg, Boolean.class, loadingConfig, new ReceiveOrderCallback(owner));
                return false;
            default:
                Activity activity = (FragmentActivity) this.owner;
                NetworkErrorDialog.ErrorHandler errorHandler = (NetworkErrorDialog.ErrorHandler) this.payload;
                // The retry runs only while the activity is alive, so its callbacks never reach a
                // finishing or destroyed activity.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // The payload must be a CallbackAdapter whose target is a RetryingCallback.
                    // Any other type throws ClassCastException.
                    RetryingCallback.resetAndExecute((RetryingCallback) ((CallbackAdapter) errorHandler).target);
                }
                return false;
        }
    }
}
