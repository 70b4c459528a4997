package com.syravel.lib_syravel_base.widget.adlibrary

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The ad page's countdown text of lib_syravel_base (the maker's module, absent). Smallest compiling
 * version, written by the integrator: only its listener type, which ListenerAdapter implements.
 */
class CountDownTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    interface CountDownListener

    /** The running countdown; a skip (ClickRouter 17) cancels and clears it. */
    @JvmField
    var timer: CountDownTimer? = null
}
