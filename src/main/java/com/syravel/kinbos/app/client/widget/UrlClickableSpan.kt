/*
 * Clickable span that, when tapped, passes its wrapped URLSpan's url to the owning text view's
 * current listener, if one is set.
 */
package com.syravel.kinbos.app.client.widget

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

class UrlClickableSpan(
    private val myTextView: LinkSpanClickTextView,
    private val urlSpan: URLSpan
) : ClickableSpan() {
    override fun onClick(widget: View) {
        myTextView.listener?.onLinkClick(urlSpan.url)
    }
}
