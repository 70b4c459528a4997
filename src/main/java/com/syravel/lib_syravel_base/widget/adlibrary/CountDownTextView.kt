package com.syravel.lib_syravel_base.widget.adlibrary

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The ad's countdown text of lib_syravel_base (the maker's module, absent from the first commit):
 * counts whole seconds down on itself and tells its listener when it reaches zero. [timer] is the
 * running countdown, null when none runs.
 */
class CountDownTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    interface CountDownListener {
        fun onFinish() {}
    }

    @JvmField
    var timer: CountDownTimer? = null

    fun start(seconds: Int, listener: CountDownListener) {
        timer?.cancel()
        text = "跳过 ${seconds}s"
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                text = "跳过 ${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                timer = null
                listener.onFinish()
            }
        }.start()
    }
}
