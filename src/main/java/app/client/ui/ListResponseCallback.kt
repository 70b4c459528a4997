package app.client.ui

import android.util.Log
import app.base.NetworkFragment

/** A list answer for [SyravelClientFragment.requestList]: handed on only while the view lives. */
class ListResponseCallback<T>(
    private val fragment: SyravelClientFragment,
    private val onSuccess: (List<T>) -> Unit,
    private val url: String,
) : NetworkFragment.FragmentListCallback<T> {
    override fun onSuccess(list: List<T>) {
        if (fragment.isViewAlive()) onSuccess.invoke(list)
        else Log.w("SyravelClientFragment", "Fragment已销毁，丢弃响应: $url")
    }
}
