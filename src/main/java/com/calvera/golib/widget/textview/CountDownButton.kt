/*
 * A Button that runs a one-second CountDownTimer when clicked, if its TickListener agrees to
 * start. setUp reads the styled attributes, builds the timer once and registers the button as its
 * own click listener. On click the button disables itself, may switch to a solid tick color, and
 * starts the timer. Each tick rewrites the text from tickText. On finish the button is re-enabled,
 * and the text and background captured in setUp are restored.
 */
package com.calvera.golib.widget.textview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.Button

import com.calvera.golib.R

class CountDownButton : Button, View.OnClickListener {
    /**
     * set tick action listener
     */
    var tickListener: TickListener? = null

    constructor(context: Context):this(context,null)
    constructor(context: Context, attrs: AttributeSet?):this(context,attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int):super(context,attrs,defStyleAttr){
        setUp(context, attrs)
    }

    /**
     * CountDownButton action listener
     */
    abstract class TickListener {
        /**
         * Called when click
         *
         * @return true start count down,false do nothing(mean that you will finish the process)
         */
        abstract fun starting():Boolean
        /**
         * Called while a tick happened;
         *
         * @param timer
         * @param millisUntilFinished
         */
        open fun onTickAction(timer: CountDownTimer, millisUntilFinished: Long) {

        }

        /**
         * Called when count down finished
         */
        open fun onFinish() {

        }
    }

    private var tickTextColor = Color.GRAY
    private var tickBackgroundColor = Color.GRAY
    private var hasTickBackground = false
    private var normalBackground: Drawable = ColorDrawable(Color.WHITE)
    private var normalText: String = ""
    private var tickText: String = ""

    /**
     * total time
     */
    private var totalSeconds: Int = 0

    /**
     * Always assigned by setUp, which every constructor path reaches, so onClick never sees it
     * uninitialized; applyAttributes assigns a new timer.
     */
    private lateinit var countDownTimer: CountDownTimer
    fun applyAttributes(context: Context, attributeSet: AttributeSet) = setUp(context, attributeSet)

    private fun setUp(context: Context, attributeSet: AttributeSet?) {
        // These captured values are what onFinish restores, so they reflect the text and
        // background present when setUp runs.
        normalText = this.text.toString()
        normalBackground = this.background

        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CountDownButton)
        if (typedArray.hasValue(R.styleable.CountDownButton_tickText)) {
            tickText = typedArray.getString(R.styleable.CountDownButton_tickText)!!
        }

        if (typedArray.hasValue(R.styleable.CountDownButton_tickTextColor)) {
            tickTextColor = typedArray.getColor(R.styleable.CountDownButton_tickTextColor, tickTextColor)
            this.setTextColor(tickTextColor)
        }
        if (typedArray.hasValue(R.styleable.CountDownButton_totalSeconds)) {
            // Without this attribute totalSeconds stays 0, so the timer is built with a zero
            // duration.
            totalSeconds =
                typedArray.getInt(R.styleable.CountDownButton_totalSeconds, 60)
        }
        if (typedArray.hasValue(R.styleable.CountDownButton_tickBackground)) {
            tickBackgroundColor =
                typedArray.getColor(R.styleable.CountDownButton_tickBackground, tickBackgroundColor)
            hasTickBackground = true
        }
        typedArray.recycle()
        // Multiplying the Int by a Long yields a Long, so large second counts do not overflow Int;
        // for example, 60 gives 60000 ms with a 1000 ms interval.
        countDownTimer = object : CountDownTimer(totalSeconds * 1000.toLong(), 1000) {
            override fun onFinish() {
                isEnabled = true
                tickListener?.onFinish()
                text = normalText
                background = normalBackground
            }

            // The division truncates, so 59980 ms remaining shows as 59.
            override fun onTick(millisUntilFinished: Long) {
                // "##" in the tick text is replaced by the remaining seconds
                text = tickText.replace("##", (millisUntilFinished / 1000).toString())
                tickListener?.onTickAction(countDownTimer, millisUntilFinished)
            }

        }
        // Replacing this with another OnClickListener from outside stops the countdown from ever
        // starting.
        this.setOnClickListener(this)
    }

    @Override
    override fun onClick(v: View?) {
        // With no listener, clicks do nothing; while counting, the disabled state blocks restarts.
        if (tickListener != null && isEnabled) {
            val start = tickListener!!.starting()
            // When starting() returns false, the button keeps its text, background and enabled
            // state.
            if (start) {
                this.isEnabled = false
                // Without a tickBackground attribute, the normal background stays during the
                // countdown.
                if (hasTickBackground) {
                    background = ColorDrawable(tickBackgroundColor)
                }
                countDownTimer.start()
            }

        }
    }
}
