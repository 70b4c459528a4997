package com.syravel.kinbos.app.client.widget

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.widget.TextView

class LinkSpanClickTextView(context: Context, attrs: AttributeSet) : TextView(context, attrs, 0) {
    var mContext: Context = context

    /**
     * Each URLSpan is replaced by a UrlClickableSpan over the same range with the same
     * flags.
     */
    fun linkifyHtml(html: String): CharSequence {
        // 解析HTML
        val html = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        //构造一个StringBuilder，传入text
        val builder = SpannableStringBuilder(html)
        //找到url相关的span
        val urlSpans = builder.getSpans(0, html.length, URLSpan::class.java)
        for (urlSpan in urlSpans) {
            val start = builder.getSpanStart(urlSpan)
            val end = builder.getSpanEnd(urlSpan)
            val flags = builder.getSpanFlags(urlSpan)
            builder.removeSpan(urlSpan)
            // The span reads listener at click time, so listener can be set after the text.
            val clickableSpan = UrlClickableSpan(this, urlSpan)
            //重新设置点击事件
            builder.setSpan(clickableSpan, start, end, flags)
        }
        return builder
    }

    override fun setText(originText: CharSequence?, type: BufferType?) {
        //必须设置MovementMethod，否则点击事件失效
        // Set once: setMovementMethod calls setText again when the method changes, and a host whose
        // getInstance() hands out a new object each time (Robolectric) would recurse forever.
        if (movementMethod !is LinkMovementMethod) movementMethod = LinkMovementMethod.getInstance()
        super.setText(originText, type)
    }

    var listener: OnLinkClickListener? = null

    interface OnLinkClickListener {
        fun onLinkClick(url: String)
    }
}
