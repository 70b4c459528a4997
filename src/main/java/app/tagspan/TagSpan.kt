/*
 * Draws a run of text as a rounded, colored tag within a line, using the sizes and colors from a
 * TagStyle. getSize and draw both measure with the same lazily built TextPaint, whose size is
 * converted from sp, so the reserved width matches the drawn width. The background runs from the
 * host line's ascent to its descent, inset by vertical padding, and starts marginStart past x.
 */
package app.tagspan

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.text.style.ReplacementSpan
import android.util.TypedValue

class TagSpan(private val style: TagStyle) : ReplacementSpan() {

    private val bgPaint: Paint = Paint().apply {
        isAntiAlias = true
        this.style = Paint.Style.FILL
        color = this@TagSpan.style.bgColor
    }

    private var textPaint: TextPaint? = null

    /**
     * The paint is built once from the first host paint seen; later changes to the host paint are
     * not picked up.
     */
    private fun ensureTextPaint(paint: Paint) {
        if (textPaint == null) {
            textPaint = TextPaint(paint).apply {
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    this@TagSpan.style.textSize,
                    Resources.getSystem().displayMetrics
                )
                color = this@TagSpan.style.textColor
            }
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        ensureTextPaint(paint)
        val tp = textPaint!!

        val textWidth = tp.measureText(text, start, end)
        val fm = tp.fontMetrics

        // 用外部 paint 的 fontMetricsInt 确定背景的上下边界
        val paintFm = paint.fontMetricsInt
        val textAreaTop = y + paintFm.ascent + style.paddingVertical
        val textAreaBottom = y + paintFm.descent - style.paddingVertical

        val bgLeft = x + style.marginStart
        val bgRight = bgLeft + textWidth + style.paddingHorizontal * 2

        val rect = RectF(bgLeft, textAreaTop, bgRight, textAreaBottom)
        canvas.drawRoundRect(rect, style.cornerRadius, style.cornerRadius, bgPaint)

        // 文字基线：在背景区域内垂直居中
        val textHeight = fm.descent - fm.ascent
        val areaHeight = textAreaBottom - textAreaTop
        // For example, with an area height of 40, a text height of 20 and an ascent of -16, the
        // baseline is top + 10 + 16.
        val baseline = textAreaTop + (areaHeight - textHeight) / 2 - fm.ascent

        canvas.drawText(text!!, start, end, bgLeft + style.paddingHorizontal, baseline.toFloat(), tp)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        ensureTextPaint(paint)
        val textWidth = textPaint!!.measureText(text, start, end)
        // The width is the text width plus both paddings plus marginStart, truncated. fm is left
        // untouched, so the line height follows the host text.
        return (textWidth + style.paddingHorizontal * 2 + style.marginStart).toInt()
    }
}
