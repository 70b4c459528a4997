/*
 * Bridges OnResultCallback to NetworkActivity.ResultCallback by passing a YfkResponse's code,
 * message and data through unchanged, whatever the code.
 */
package app.base;

import com.calvera.lib_network.bean.YfkResponse;
import com.calvera.lib_network.callback.OnResultCallback;

public final class ResultCallbackAdapter implements OnResultCallback {
    public final NetworkActivity.ResultCallback target;

    public ResultCallbackAdapter(NetworkActivity.ResultCallback target) {
        this.target = target;
    }

    @Override
    public void onSuccess(Object response) {
        // The response must be a YfkResponse, or the cast throws ClassCastException.
        target.onResult(((YfkResponse) response).getCode(), ((YfkResponse) response).getMsg(), ((YfkResponse) response).getData());
    }
}
