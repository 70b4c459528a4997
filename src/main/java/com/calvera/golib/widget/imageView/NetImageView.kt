/*
 * Wraps an image view so a caller can hand it a URL string and Glide fetches it and sets it as the
 * view's drawable.
 */
package com.calvera.golib.widget.imageView

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide

class NetImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    
    fun loadUrl(url:String){
        Glide.with(context).asDrawable().load(url).into(this)
    }

}
