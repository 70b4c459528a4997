package app.client.ui

import android.util.Log
import app.base.NetworkFragment

/** An answer for [SyravelClientFragment.requestData]: handed on only while the view lives. */
class ResponseCallback<T>(
    private val fragment: SyravelClientFragment,
    private val onSuccess: (Int, String, T?) -> Unit,
    private val url: String,
) : NetworkFragment.FragmentResultCallback<T> {
    override fun onResult(code: Int, msg: String?, data: T?) {
        if (fragment.isViewAlive()) onSuccess.invoke(code, msg ?: "", data)
        else Log.w("SyravelClientFragment", "Fragment已销毁，丢弃响应: $url")
    }
}
