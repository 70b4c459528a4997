/*
 * Result callback for a cart quantity sync that only logs. On success it writes a debug entry with
 * materialId and qty, and otherwise a warning with materialId and the server message. It changes
 * no state.
 */
package app.click;

import android.util.Log;

import com.syravel.kinbos.app.client.activity.SubmitOrderActivity;

import app.base.NetworkActivity;

public final class SyncChangeShopCarQtyCallback implements NetworkActivity.ResultCallback {
    public final int materialId;
    public final int qty;

    public SyncChangeShopCarQtyCallback(int materialId, int qty) {
        this.materialId = materialId;
        this.qty = qty;
    }

    @Override
    public final void onResult(int code, String msg, Object data) {
        int n = SubmitOrderActivity.DEFAULT_CODE;
        // Only code 1 counts as success, so every other code, including 0, is logged as a failure.
        if (code == 1) {
            Log.d("SubmitOrderActivity", "syncChangeShopCarQty: 购物车数量同步成功 materialId=" + materialId + ", qty=" + qty);
        } else {
            Log.w("SubmitOrderActivity", "syncChangeShopCarQty: 购物车数量同步失败 materialId=" + materialId + ", msg=" + msg);
        }
    }
}
