package base

import androidx.fragment.app.Fragment
import com.calvera.lib_network.bean.YfkResponse
import com.calvera.lib_network.callback.OnResultCallback

/**
 * Hands a request's code, message and data to a fragment's (code, message, data) function, and a
 * failure as its code and message with no data; nothing arrives once the fragment has left.
 */
class FragmentCallback<T>(
    private val fragment: Fragment,
    private val callback: (Int, String?, T?) -> Unit
) : OnResultCallback<YfkResponse<T>> {

    override fun onSuccess(response: YfkResponse<T>) {
        if (fragment.isAdded) callback(response.code, response.msg, response.data)
    }

    override fun onError(code: Int, msg: String?, throwable: Throwable?) {
        if (fragment.isAdded) callback(code, msg, null)
    }
}
