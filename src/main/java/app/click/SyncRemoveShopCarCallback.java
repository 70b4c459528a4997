/*
 * Result callback for removing an item from the cart that only logs the outcome with modelId. It
 * logs at debug level on success and as a warning with the server message otherwise.
 */
package app.click;

import android.util.Log;

import com.syravel.kinbos.app.client.activity.SubmitOrderActivity;

import app.base.NetworkActivity;

public final class SyncRemoveShopCarCallback implements NetworkActivity.ResultCallback {
    public final int modelId;

    public SyncRemoveShopCarCallback(int modelId) {
        this.modelId = modelId;
    }

    @Override
    public final void onResult(int code, String msg, Object data) {
        int n = SubmitOrderActivity.DEFAULT_CODE;
        // Success is code 1 only; any other code logs a warning.
        if (code == 1) {
            Log.d("SubmitOrderActivity", "syncRemoveFromShopCar: 购物车同步成功 modelId=" + modelId);
        } else {
            Log.w("SubmitOrderActivity", "syncRemoveFromShopCar: 购物车同步失败 modelId=" + modelId + ", msg=" + msg);
        }
    }
}
