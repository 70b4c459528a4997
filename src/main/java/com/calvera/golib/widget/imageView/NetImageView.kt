package com.calvera.golib.widget.imageView

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import b.i.a.b_2
import b.i.a.i_2

/**
 * Taking an AttributeSet lets the view be inflated from XML layouts.
 */
class NetImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    
    fun loadUrl(url:String){
        val request: i_2<Drawable> = b_2.b(context).b()
        request.b(url)
        request.a(this)
    }

}
