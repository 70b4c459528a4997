package app.order

import app.client.ui2.FeedbackAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.FragmentCallback
import app.base.NetworkFragment
import com.syravel.kinbos.app.client.model.ArgFeedbackPage
import com.syravel.kinbos.app.client.model.MyFeedback
import config.ApiConfig
import app.net.HttpHelper
import app.toast.ToastUtil

/**
 * Lists the user's feedback. Each load fetches one page and shows it in a single vertical list.
 */
class FeedbackFragment2 : NetworkFragment() {

    private var recyclerView: RecyclerView? = null
    private var adapter: FeedbackAdapter? = null
    /**
     * pageNum is never changed here, so only page 1 is requested, holding at most pageSize (100)
     * entries.
     */
    private var pageNum = 1
    private val pageSize = 100

    private fun loadFeedbackPage() {
        val url = ApiConfig.resolveUrl("Feedback/GetFeedBackPage")
        val body = ArgFeedbackPage(pageNum, pageSize)
        val callback = { result: Int, message: String?, list: List<MyFeedback>? ->
            if (result == 1 && list != null) {
                // A successful response replaces the whole adapter list rather than appending to
                // it.
                adapter?.list = list
            } else {
                // Falls back to a fixed text when the server returns no message.
                ToastUtil.show(message ?: "加载失败")
            }
        }
        val type = NetworkFragment.listType(MyFeedback::class.java)
        HttpHelper.request(
            url,
            body,
            type,
            createStandardConfig(),
            FragmentCallback(this, callback)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(
            app.drink.R.layout.fragment_feedback_list,
            container, false
        )

        // If the layout lacks this id, recyclerView stays null. Later calls use ?. so the screen
        // just stays empty.
        recyclerView = view.findViewById(app.drink.R.id.recyclerView)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.setBackgroundColor(-0xF0F10)
        adapter = FeedbackAdapter().also {
            it.listener = { }
        }
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        // Runs after the adapter is attached, so the callback has an adapter to fill.
        loadFeedbackPage()
    }

}
