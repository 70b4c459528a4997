/*
 * Draws a two-part horizontal progress bar: a short left track and a longer right track with a
 * fixed gap between them, both with fully rounded ends. onSizeChanged splits the width and builds
 * the background rects. onDraw combines those widths with progress to size the filled parts, so a
 * draw before the first layout shows nothing. Below 10% the left bar stays full and the right
 * stays empty. From 10% on, the left fill shrinks as the right fill grows by the same fraction.
 */
package com.syravel.kinbos.app.client.widget

import com.syravel.kinbos.app.client.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View

/**
 * 水平进度指示器
 * 显示两个独立的长条
 * - 左侧指示器：随进度逐步缩短
 * - 右侧指示器：从左往右填充
 */
class HIndicator(context: Context, attrs: AttributeSet) : View(context, attrs, 0) {
    val TAG = "HIndicator"

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var width = 0
    /**
     * Half the view height, set in onSizeChanged, so every rounded rect gets semicircular ends.
     */
    var radius = 0f

    // 左右背景的宽度
    var leftBgWidth = 0f
    var rightBgWidth = 0f
    /**
     * Values above 1 are drawn as 1, and anything below 0.1, negatives included, takes the
     * small-progress branch of onDraw.
     */
    var progress = 0f // 总进度 0-1
        set(value) {
            field = value
            invalidate()
        }

    // 四个独立的矩形区域
    var leftBgRect = RectF()
    var rightBgRect = RectF()
    var leftProgressRect = RectF()
    var rightProgressRect = RectF()

    // 可配置参数
    var bgColor = Color.parseColor("#e5e5e5") // 浅灰色背景

    var progressColor = Color.parseColor("#ff4646") // 红色进度

    var ratio = 0.2f
        set(value) {
            field = value
            invalidate()
        }

    private val indicatorGap = 10f // 两个指示器之间的间隙

    /**
     * Colors are copied into the paints only here, so later writes to bgColor or progressColor
     * don't change what is drawn.
     */
    init {
        // 从属性覆盖（如果有的话）
        val a = context.obtainStyledAttributes(attrs, R.styleable.HIndicator)
        bgColor = a.getColor(R.styleable.HIndicator_hi_bgColor, bgColor)
        progressColor = a.getColor(R.styleable.HIndicator_hi_indicatorColor, progressColor)
        a.recycle()

        // 更新画笔颜色
        bgPaint.color = bgColor
        bgPaint.style = Paint.Style.FILL
        progressPaint.color = progressColor
        progressPaint.style = Paint.Style.FILL
        
        Log.d(TAG, "初始化完成: 背景颜色=$bgColor, 指示器颜色=$progressColor")
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // 绘制左侧背景（独立长条）
        canvas?.drawRoundRect(
            leftBgRect, radius, radius,
            bgPaint
        )

        // 绘制右侧背景（独立长条）
        canvas?.drawRoundRect(
            rightBgRect, radius, radius,
            bgPaint
        )

        val totalProgress = minOf(progress, 1f)

        // With a 100px left track, at 0.05 the left fill is the full 100px. At 0.1 it drops to
        // 90px and the right fill appears, so the display jumps at this threshold.
        if (totalProgress < 0.1f) {
            // 小进度模式（0-10%）：左侧完整显示，右侧不绘制
            leftProgressRect.set(0f, 0f, leftBgWidth, height.toFloat())
            canvas?.drawRoundRect(leftProgressRect, radius, radius, progressPaint)
            Log.d(TAG, "绘制: 小进度模式, progress=$progress")
        } else {
            // 正常进度模式：左侧随进度逐步缩短
            val leftFilledWidth = (1f - totalProgress) * leftBgWidth
            leftProgressRect.set(0f, 0f, maxOf(0f, leftFilledWidth), height.toFloat())
            // At progress 1 the left width is 0, and the bar is skipped instead of being drawn as
            // an empty rect.
            if (leftFilledWidth > 0f) {
                canvas?.drawRoundRect(leftProgressRect, radius, radius, progressPaint)
            }

            // 绘制右侧进度（从左往右填充，使用独立矩形）
            val rightStart = leftBgWidth + indicatorGap
            val rightFilledWidth = rightBgWidth * totalProgress
            if (rightFilledWidth > 0f) {
                rightProgressRect.set(
                    rightStart,
                    0f,
                    rightStart + rightFilledWidth,
                    height.toFloat()
                )
                canvas?.drawRoundRect(
                    rightProgressRect, radius, radius,
                    progressPaint
                )
            }
            Log.d(TAG, "绘制: 正常进度模式, progress=$progress, " +
                    "左指示器宽度=$leftFilledWidth, " +
                    "右指示器宽度=$rightFilledWidth")
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        radius = h / 2f

        // 计算两个指示器的宽度（左侧占可用宽度的 1/5，右侧占其余部分）
        val availableWidth = width - indicatorGap
        leftBgWidth = availableWidth * 1f / 5
        rightBgWidth = availableWidth - leftBgWidth

        // 设置两个背景矩形
        // 左侧背景：0 到 leftBgWidth
        leftBgRect.set(0f, 0f, leftBgWidth, h * 1f)

        // 右侧背景：从 (leftBgWidth + indicatorGap) 开始，共 rightBgWidth
        rightBgRect.set(
            leftBgWidth + indicatorGap,
            0f,
            width.toFloat(),
            h * 1f
        )
        
        Log.d(TAG, "尺寸变化: 宽度=$w, 高度=$h, 左背景宽度=$leftBgWidth, 右背景宽度=$rightBgWidth")
    }
}
