/*
 * Adapts a network result callback into a list callback for an activity: a successful response has
 * its data handed on as a list, and an error is shown as a long toast on the given activity.
 */
package app.base;

import android.widget.Toast;

import com.calvera.lib_network.bean.YfkResponse;
import com.calvera.lib_network.callback.OnResultCallback;

import java.util.ArrayList;
import java.util.List;

public class ActivityListCallback implements OnResultCallback {
    public final NetworkActivity activity;
    public final NetworkActivity.ListCallback callback;

    public ActivityListCallback(NetworkActivity activity, NetworkActivity.ListCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        YfkResponse data = (YfkResponse) response;
        // Only code 1 counts as success. Any other code is dropped without calling the callback or
        // showing a toast.
        if (data.getCode() == 1) {
            List<?> itemList = (List<?>) data.getData();
            // A null data payload becomes an empty list, so the callback never receives null.
            if (itemList == null) {
                itemList = new ArrayList<>();
            }
            callback.onSuccess(itemList);
        }
    }

    @Override
    public void onError(int code, String msg, Throwable throwable) {
        String errorMsg = msg;
        if (throwable != null && throwable.getMessage() != null) {
            errorMsg = msg + ": " + throwable.getMessage();
        }
        Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
    }
}
