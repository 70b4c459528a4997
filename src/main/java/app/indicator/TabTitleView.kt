/*
 * A centred, optionally bold tab title whose colour follows selection. setTextColor records the
 * normal colour and setClipColor the selected one. onSelected and onDeselected apply these colours
 * through super. Leave and enter progress are ignored, so the colour switches at once rather than
 * fading.
 */
package app.indicator

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * A tab title drawn in the text colour, and in the clip colour while its tab is selected (over the
 * indicator's bar).
 */
class TabTitleView(context: Context, text: String, bold: Boolean) : TextView(context), IPagerTitleView {

    /**
     * Both colours start as the TextView's colour at construction, so selection looks no different
     * until setClipColor is called.
     */
    private var normalColor = currentTextColor
    private var clipColor = currentTextColor

    init {
        this.text = text
        gravity = Gravity.CENTER
        if (bold) typeface = Typeface.DEFAULT_BOLD
    }

    override fun setTextColor(color: Int) {
        normalColor = color
        super.setTextColor(color)
    }

    fun setClipColor(color: Int) {
        clipColor = color
    }

    /**
     * Calling super rather than the override keeps normalColor from being replaced by clipColor.
     */
    override fun onSelected(index: Int, totalCount: Int) = super.setTextColor(clipColor)

    override fun onDeselected(index: Int, totalCount: Int) = super.setTextColor(normalColor)

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
}
