/*
 * Shows one type of message in a pull-to-refresh list and lets the user mark a message read or
 * delete it. onViewCreated builds the adapter, routes its per-row actions to operateMessage and
 * starts loadMessages. A swipe, and every finished read or delete request, calls loadMessages
 * again, which replaces the rows with the first page. messageType is the only value the request
 * depends on. onDestroy posts an unread-messages event with no payload.
 */
package app.order

import app.client.ui2.MessageAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.MessageOperations
import app.click.CallbackRouter
import app.base.NetworkFragment
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.Message
import config.ApiConfig
import app.net.HttpHelper
import org.greenrobot.eventbus.EventBus

/**
 * messageType is sent as the query value. It is kept in the saved state, so a fragment recreated by
 * the system with the no-argument constructor keeps its messageType.
 */
class MessageListFragment(
    private var messageType: Int = 0,
) : NetworkFragment() {
    @JvmField
    var refreshLayout: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    @JvmField
    var adapter: MessageAdapter? = null

    /**
     * 获取消息
     * */
    fun loadMessages() {
        val url = ApiConfig.resolveUrl("Message/GetPage")
        // Always asks for page 1 with up to 100 messages. The type is sent as a string under
        // msgType.
        val body = mapOf(
            "pageNum" to START_PAGE_INDEX,
            "pageSize" to 100,
            "query" to mapOf("msgType" to messageType.toString())
        )
        // The refresh spinner stops whatever the outcome. Result and message are not read, and a
        // null row list leaves the current rows in place.
        val callback = { result: Int, message: String?, rows: List<Message>? ->
            refreshLayout?.isRefreshing = false
            if (rows != null) {
                adapter?.setList(rows)
            }
        }
        val type = NetworkFragment.listResponseType(Message::class.java)
        // The lambda is wrapped first in NetworkFragment.FragmentResultCallback and then in
        // CallbackRouter with 17. This request uses createSilentDialog instead of a loading
        // dialog.
        HttpHelper.postJson(
            url,
            body,
            type,
            createSilentDialog(),
            CallbackRouter(NetworkFragment.FragmentResultCallback(callback), 17)
        )
    }

    /**
     * 标记已读、删除
     * */
    private fun operateMessage(messageId: Int, operation: String?) {
        // operation is compared with the endpoint strings themselves, and the one that matches is
        // also the request URL. Any other value, including null, does nothing.
        if (operation == MessageOperations.readUrl()) {
            val body: Map<String, Int> = mapOf("id" to messageId)
            // Both branches send only the id and ignore the reply. They reload the list whether or
            // not the server succeeded.
            requestWithDialog(
                MessageOperations.readUrl(),
                body,
                Boolean::class.javaObjectType,
                createSilentDialog()
            ) { _: Int, _: String?, _: Boolean? ->
                loadMessages()
            }
        } else if (operation == MessageOperations.deleteUrl()) {
            val body: Map<String, Int> = mapOf("id" to messageId)
            requestWithDialog(
                MessageOperations.deleteUrl(),
                body,
                Boolean::class.javaObjectType,
                createSilentDialog()
            ) { _: Int, _: String?, _: Boolean? ->
                loadMessages()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The saved value takes priority over the constructor value. When the key is missing,
            // the current messageType is kept.
            messageType = savedInstanceState.getInt(KEY_MESSAGE_TYPE, messageType)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_MESSAGE_TYPE, messageType)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(
            app.drink.R.layout.fragment_message_list,
            container, false
        )
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted with a null payload each time the fragment is destroyed, including when the
        // system recreates it.
        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Message_Noreaded, null))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout = view.findViewById(app.drink.R.id.swipeRefreshLayout)
        refreshLayout?.setColorSchemeColors(-13789889, -11751600, -14575885, -26624)
        refreshLayout?.setOnRefreshListener { loadMessages() }
        recyclerView = view.findViewById(app.drink.R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        val messageAdapter = MessageAdapter()
        adapter = messageAdapter
        // Rows report a message id and an operation string here; operateMessage decides which
        // strings do anything.
        messageAdapter.childListener = { messageId: Int, operation: String? ->
            operateMessage(messageId, operation)
        }
        recyclerView?.setAdapter(messageAdapter)
        loadMessages()
    }

    companion object {
        /** The first page of the server's paging. */
        const val START_PAGE_INDEX = 1

        private const val KEY_MESSAGE_TYPE = "message_type"
    }
}
