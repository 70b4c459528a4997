/*
 * Lists messages with date, title, content, an unread marker and an optional cover image. Child
 * clicks on the title, the row line and the delete button become calls to childListener carrying
 * the message id and a delete or read URL, so the host performs the request. Row swipe is switched
 * off on every bind.
 */
package app.client.ui2

import android.view.View
import android.widget.ImageView
import api.MessageOperations
import com.syravel.kinbos.app.client.adapter.BaseListAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.Message
import com.syravel.lib_syravel_base.widget.SwipeMenuLayout
import router.Router

class MessageAdapter : BaseListAdapter<Message>(R.layout.item_message) {

    /** Receives a message's id and the operation's URL (MessageOperations) for a row's click. */
    var childListener: ((Int, String?) -> Unit)? = null

    init {
        addChildClickViewIds(R.id.lname, R.id.swipe_line, R.id.swipe_del)
        setOnItemChildClickListener { _, view, position ->
            val item = getItem(position)
            // Only the delete button sends the delete URL; lname and swipe_line both take the read
            // path.
            if (view.id == R.id.swipe_del) {
                childListener?.invoke(item.id, MessageOperations.deleteUrl())
            } else {
                // A message with a link opens it; either way the message is marked read.
                if (!item.linkUrl.isNullOrEmpty()) {
                    Router.getInstance().build("/web/WebViewActivity").withString("url", item.linkUrl).navigation()
                }
                childListener?.invoke(item.id, MessageOperations.readUrl())
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Message) {
        holder.setText(R.id.tv_date, item.getSenddate())
        holder.setText(R.id.ltitle, item.title)
        holder.setText(R.id.lcontent, item.getMsgcontent())
        // Clearing the bitmap first means a recycled row does not keep the previous message's
        // cover.
        holder.setImageBitmap(R.id.iv_cover, null)
        val isUnRead = item.readState == 0
        val viewVisibility = if (isUnRead) true else false
        holder.setVisible(R.id.iv_unread, viewVisibility)
        val swipeDel = holder.itemView.findViewById<View>(R.id.swipe_del)
        // The delete button's parent is expected to be the SwipeMenuLayout. If it is not, the as?
        // cast yields null and the swipe setting is left untouched.
        val swipeLayout = swipeDel?.parent as? SwipeMenuLayout
        swipeLayout?.setSwipeEnable(false)
        // redirecturl takes priority over msgUrl as the cover source, and with neither the cover
        // is hidden. Loads use the application context, so they are not tied to the hosting
        // screen's lifecycle.
        if (!item.redirecturl.isNullOrEmpty()) {
            holder.setVisible(R.id.iv_cover, true)
            val applicationContext = App.getInstance().applicationContext
            val url = item.redirecturl!!
            val cover = holder.getView<ImageView>(R.id.iv_cover)
            Glide.with(applicationContext).asBitmap().load(url).into(cover)
        } else if (!item.msgUrl.isNullOrEmpty()) {
            holder.setVisible(R.id.iv_cover, true)
            val applicationContext = App.getInstance().applicationContext
            val url = item.msgUrl!!
            val cover = holder.getView<ImageView>(R.id.iv_cover)
            Glide.with(applicationContext).asBitmap().load(url).into(cover)
        } else {
            holder.getView<ImageView>(R.id.iv_cover).visibility = View.GONE
        }
    }

}
