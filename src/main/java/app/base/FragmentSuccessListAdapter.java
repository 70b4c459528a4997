/*
 * Adapts a network result callback into a fragment list callback, forwarding the data of code-1
 * responses as a list.
 */
package app.base;

import com.calvera.lib_network.bean.YfkResponse;
import com.calvera.lib_network.callback.OnResultCallback;

import java.util.ArrayList;
import java.util.List;

public class FragmentSuccessListAdapter implements OnResultCallback {
    public final NetworkFragment fragment;
    public final NetworkFragment.FragmentListCallback callback;

    public FragmentSuccessListAdapter(NetworkFragment fragment, NetworkFragment.FragmentListCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        YfkResponse data = (YfkResponse) response;
        // Only code 1 reaches the callback. Other codes are dropped silently.
        if (data.getCode() == 1) {
            List<?> itemList = (List<?>) data.getData();
            // Null data becomes an empty list, so the callback never sees null.
            if (itemList == null) {
                itemList = new ArrayList<>();
            }
            callback.onSuccess(itemList);
        }
    }

    @Override
    public void onError(int code, String msg, Throwable throwable) {
    }
}
