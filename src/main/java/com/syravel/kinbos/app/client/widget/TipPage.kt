/*
 * Non-dismissable dialog page that shows a title and an HTML message, with taps on its links
 * reported through TipPageListener. message must be set before the content view is created,
 * because createContentView reads it only once. A link tap travels from UrlClickableSpan to the
 * text view's listener and then to this page's listener.
 */
package com.syravel.kinbos.app.client.widget

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.click.ClickRouter
import app.click.ViewClickListener
import app.dialog2.BaseDialogFragment
import com.syravel.kinbos.app.client.R

class TipPage : BaseDialogFragment() {
    private var title = "温馨提示"
    var message: String? = null
    var contentView: LinkSpanClickTextView? = null
    var mContext: Context? = null
    var listener: TipPageListener? = null

    override fun createContentView(inflater: LayoutInflater, modal: ViewGroup?): View {
        val view: View = inflater.inflate(R.layout.layout_title_content2, modal, false)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title
        contentView = view.findViewById(R.id.tv_tip)
        // Once a message is set below, the text view's setText override replaces this with
        // LinkMovementMethod so the links respond to taps.
        contentView!!.movementMethod = ScrollingMovementMethod.getInstance()
        // With a null message no text is set, so the layout's own text stays and the scrolling
        // method is kept.
        message.let {
            if (null != it) {
                contentView!!.text =
                    contentView!!.linkifyHtml(it)
            }
        }
        // listener is read at click time, so it can be assigned after the view has been created.
        contentView!!.listener = object : LinkSpanClickTextView.OnLinkClickListener {
            override fun onLinkClick(url: String) {
                listener?.onLinkClick(url)
            }
        }
        val next = view.findViewById<TextView>(R.id.tv_positive)
        // Each button notifies listener, if any, then dismisses the page; the negative one
        // (ClickRouter 15) also saves the consent.
        next.setOnClickListener(ViewClickListener(this, 13))
        val updateNow = view.findViewById<TextView>(R.id.tv_negative)
        updateNow.setOnClickListener(ClickRouter(this, 15))
        return view
    }

    override fun isDismissable(): Boolean {
        return false
    }

    interface TipPageListener {
        fun onPositiveClick()
        fun onNegativeClick()
        fun onLinkClick(url: String)
    }
}
