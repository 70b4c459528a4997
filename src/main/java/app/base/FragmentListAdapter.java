/*
 * Adapts a network result callback into a fragment list callback. A response with code 1 has its
 * data passed on as a list, with null turned into an empty list.
 */
package app.base;

import com.calvera.lib_network.bean.YfkResponse;
import com.calvera.lib_network.callback.OnResultCallback;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter implements OnResultCallback {
    public final NetworkFragment fragment;
    public final NetworkFragment.FragmentListCallback callback;

    public FragmentListAdapter(NetworkFragment fragment, NetworkFragment.FragmentListCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        YfkResponse data = (YfkResponse) response;
        // Responses with any other code reach no callback.
        if (data.getCode() == 1) {
            List<?> itemList = (List<?>) data.getData();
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
