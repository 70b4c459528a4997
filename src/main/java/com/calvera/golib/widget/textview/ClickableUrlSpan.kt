package com.calvera.golib.widget.textview

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

/** A link of [LinkSpanClickTextView]: a tap hands the link's URL to the view's listener, if it has one. */
class ClickableUrlSpan(private val textView: LinkSpanClickTextView, private val urlSpan: URLSpan) : ClickableSpan() {
    override fun onClick(widget: View) {
        textView.listener?.onLinkClick(urlSpan.url)
    }
}
