/*
 * A TextView that turns HTML into styled text in which each URLSpan is replaced by a
 * ClickableUrlSpan built from this view and the original span. Every setText installs
 * LinkMovementMethod, so spans in the text receive touch events.
 */
package com.calvera.golib.widget.textview

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.widget.TextView

class LinkSpanClickTextView : TextView {

    var mContext: Context

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = context
    }

    interface LinkClickListener {
        fun onLinkClick(link: String)
    }

    var listener: LinkClickListener? = null

    /**
     * Each URLSpan is replaced by a ClickableUrlSpan over the same range with the same flags.
     */
    fun toClickableHtml(html: String): CharSequence {
        // Uses the flagged overload on API 24 and above, and the older single-argument form
        // otherwise.
        var spanned: Spanned = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        })
        val builder = SpannableStringBuilder(spanned)
        // getSpans returns an array copy, so removing and adding spans inside the loop does not
        // disturb the iteration.
        val list = builder.getSpans(0, spanned.length, URLSpan::class.java)
         for (span in list){
             val start = builder.getSpanStart(span)
             val end = builder.getSpanEnd(span)
             val flags = builder.getSpanFlags(span)
             builder.removeSpan(span)
             val clickable = ClickableUrlSpan(this,span)
             builder.setSpan(clickable, start, end, flags)
         }
        return builder
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Set on every setText call, before the text is applied, so clickable spans can react to
        // touches.
        movementMethod = LinkMovementMethod.getInstance()
        super.setText(text, type)
    }
}
