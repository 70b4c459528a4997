/*
 * Turns a list of messages into one single-line TextView each inside a ViewFlipper and lets the
 * flipper cycle them. The list is copied into messages, so the position a tap reports indexes that
 * list, and each call to startWithList rebuilds all the views from scratch.
 */
package com.calvera.golib.widget.marquee

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import android.widget.ViewFlipper
import lib.base.core.widget.marquee.MarqueeMessageItem

/**
 * A one-line notice board: the messages' texts in turn, one every few seconds; a tap on the text
 * reports the message's position.
 */
class MarqueeView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewFlipper(context, attrs) {

    interface OnItemClickListener {
        fun onItemClick(position: Int, textView: TextView)
    }

    val messages: MutableList<T> = ArrayList()
    private var onItemClickListener: OnItemClickListener? = null

    init {
        // Milliseconds per message, so each one stays three seconds.
        flipInterval = 3000
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    /** Shows these messages, from the first. */
    fun startWithList(list: List<T>) {
        stopFlipping()
        removeAllViews()
        messages.clear()
        messages.addAll(list)
        // Each view's click handler keeps its own index, so a tap reports the message's place in
        // the list as it was given.
        messages.forEachIndexed { position, message ->
            val textView = TextView(context).apply {
                text = if (message is MarqueeMessageItem) message.marqueeMessage() else message.toString()
                gravity = Gravity.CENTER_VERTICAL
                maxLines = 1
                setOnClickListener { onItemClickListener?.onItemClick(position, this) }
            }
            addView(textView)
        }
        // One message stays still and an empty list shows nothing; flipping starts only with two
        // or more.
        if (messages.size > 1) startFlipping()
    }
}
