/*
 * Draws an animated loader: one small ball slides across a row of four larger fixed balls and,
 * when near one, swells it and joins the two with a filled bridge. init sizes everything from one
 * density-based unit and fills balls, with index 0 as the moving ball. A repeating
 * ProgressAnimation writes progress in 0..1 and invalidates; onDraw turns progress into ball 0's x
 * and draws each pair. The animation starts on attach and on becoming visible, and is cleared on
 * detach or hide.
 */
package com.calvera.golib.widget.adlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.ArrayList;

public class MetaballView extends View {

    public Paint paint = new Paint();
    /**
     * Caps the bridge handle scale in onDraw at tension * 0.6, which is 1.2 by default.
     */
    public float tension = 2;
    /**
     * init replaces the default with 8dp in whole pixels; radii, spacing, merge distance and
     * measured size all scale from it.
     */
    public float unit = 20;
    public float totalWidth;

    public ArrayList<Ball> balls = new ArrayList<>();
    public Ball currentBall;
    public float progress;
    public ProgressAnimation animation;

    public MetaballView(Context context) {
        super(context);
        init();
    }

    public MetaballView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MetaballView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // 初始化
    public final void init() {

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Adding 0.5 before the cast rounds to the nearest pixel: at density 2, 16.5 becomes 16.
        unit = (int) (8 * dm.density + 0.5f);

        paint.setColor(0xFF4DB9FF);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);


        // initialize balls
        Ball ball1 = new Ball();
        // Ball 0 is the moving ball, and onDraw overwrites its x each frame. Its radius is 0.75 *
        // unit, so 12 when unit is 16.
        ball1.position = new float[]{unit + 30, unit * 1.3f};
        ball1.radius = unit / 4 * 3;

        balls.add(ball1);

        for (int i = 1; i < 5; i++) {
            Ball ball11 = new Ball();
            // Fixed balls sit one slot of unit * 2 + 30 apart: with unit 16 the slot is 62, giving
            // x = 62, 124, 186 and 248 at y = 20.8.
            ball11.position = new float[]{(unit * 2 + 30) * i+ getPaddingLeft(), unit * 1.3f};
            ball11.radius = unit;
            balls.add(ball11);
        }
        // Five slots, 310 with unit 16, so ball 0 sweeps one slot past the last fixed ball.
        totalWidth = (unit * 2 + 30) * 5;
    }

    // 动画对象
    public class ProgressAnimation extends Animation {
        public ProgressAnimation() {
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // REVERSE and INFINITE repeat make this run from 0 to 1 and back, eased, and each
            // change forces a redraw.
            progress = interpolatedTime;
            invalidate();
        }
    }

    // 启动动画
    public final void startProgressAnimation() {
        // startAnimation replaces any running animation, so calls from attach and from visibility
        // changes do not stack.
        animation = new ProgressAnimation();
        animation.setDuration(2500);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        startAnimation(animation);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startProgressAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        clearAnimation();
        postInvalidate();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // reset currentBall
        currentBall = balls.get(0);
        // progress 0.5 with totalWidth 310 puts ball 0 at x = 155, before padding is added.
        currentBall.position[0] = totalWidth * progress;

        RectF currentRect = new RectF();
        currentRect.left = currentBall.position[0] - currentBall.radius + getPaddingLeft();
        currentRect.top = currentBall.position[1] - currentBall.radius;
        currentRect.right = currentRect.left + currentBall.radius * 2;
        currentRect.bottom = currentRect.top + currentBall.radius * 2;

        // draw current ball 先画第一个，
        canvas.drawCircle(currentRect.centerX(), currentRect.centerY(), currentBall.radius, paint);

        //循环处理，画后面的
        for (int i = 1, len = balls.size(); i < len; i++) {
            float viscousLen = tension;
            float maxCoe = 4.0f;

            float handleCoe = 0.6f;
            float baseBall1RadiusCoe = 1.0f;
            float maxViscousLength = unit * maxCoe;

            // This is the same object as currentBall, so each bridge uses this frame's position.
            Ball ball1 = balls.get(0);
            Ball ball2 = balls.get(i);

            RectF ball1rect = new RectF();
            ball1rect.left = ball1.position[0] - ball1.radius + getPaddingLeft();
            ball1rect.top = ball1.position[1] - ball1.radius;
            ball1rect.right = ball1rect.left + ball1.radius * 2;
            ball1rect.bottom = ball1rect.top + ball1.radius * 2;

            RectF ball2rect = new RectF();
            ball2rect.left = ball2.position[0] - ball2.radius;
            ball2rect.top = ball2.position[1] - ball2.radius;
            ball2rect.right = ball2rect.left + ball2.radius * 2;
            ball2rect.bottom = ball2rect.top + ball2.radius * 2;

            float pi2 = (float) (Math.PI / 2);

            float[] ball1Point = {ball1rect.centerX(), ball1rect.centerY()};
            float[] ball2Point = {ball2rect.centerX(), ball2rect.centerY()};

            float xDiff = ball1Point[0] - ball2Point[0];
            float yDiff = ball1Point[1] - ball2Point[1];
            float centerDis = (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);

            float angle = 0;
            float angle1 = 0;
            float angle2 = 0;

            float ball1Radius = ball1rect.width() / 2;
            float ball2Radius = ball2rect.width() / 2;

            // Beyond unit * 4 (64 with unit 16) the fixed ball keeps its base radius and gets no
            // bridge.
            if (centerDis > maxViscousLength) {
                canvas.drawCircle(ball2rect.centerX(), ball2rect.centerY(), ball2.radius, paint);
                continue;
            } else {
                // Closer balls swell linearly, up to 1.3 times at zero distance: at 32 of 64,
                // radius 16 becomes 16 * 1.15 = 18.4. This swollen radius also feeds the bridge
                // geometry.
                ball2Radius = ball2Radius * (baseBall1RadiusCoe + (0.3f * (1 - centerDis / maxViscousLength)));
                canvas.drawCircle(ball2rect.centerX(), ball2rect.centerY(), ball2Radius, paint);
            }


            // Zero radii would divide by zero in the acos calls below.
            if (ball1Radius == 0 || ball2Radius == 0) {
                continue;
            }

            // one circle lies inside the other, no connection is drawn
            if (centerDis <= Math.abs(ball1Radius - ball2Radius)) {
                continue;
            }

            float[] ball2P10 = {ball2Point[0] - ball1Point[0], ball2Point[1] - ball1Point[1]};

            float p10a = (float) Math.atan2(ball2P10[1], ball2P10[0]);


            // For overlapping circles, the law of cosines gives the angle at each center from the
            // center line to the intersection points; otherwise both stay 0.
            if (centerDis < ball1Radius + ball2Radius) {
                angle1 = (float) Math.acos((ball1Radius * ball1Radius + centerDis * centerDis - ball2Radius * ball2Radius) / (2 * ball1Radius * centerDis));
                angle2 = (float) Math.acos((ball2Radius * ball2Radius + centerDis * centerDis - ball1Radius * ball1Radius) / (2 * ball2Radius * centerDis));
            }

            // Angle from the center line to where an outer tangent touches each circle.
            angle = (float) Math.acos((ball1Radius - ball2Radius) / centerDis);

            // Anchors sit 60% of the way from the intersection angle toward the tangent angle,
            // with p10a as the direction from ball 0 to the fixed ball.
            float a1 = p10a + angle1 + (angle - angle1) * handleCoe;
            float a2 = p10a - angle1 - (angle - angle1) * handleCoe;
            float a3 = (float) (p10a + Math.PI - angle2 - (Math.PI - angle2 - angle) * handleCoe);
            float a4 = (float) (p10a - Math.PI + angle2 + (Math.PI - angle2 - angle) * handleCoe);

            float[] p1Offset = polarOffset(a1, ball1Radius);
            float[] p2Offset = polarOffset(a2, ball1Radius);
            float[] p3Offset = polarOffset(a3, ball2Radius);
            float[] p4Offset = polarOffset(a4, ball2Radius);

            float[] p1 = {p1Offset[0] + ball1Point[0], p1Offset[1] + ball1Point[1]};
            float[] p2 = {p2Offset[0] + ball1Point[0], p2Offset[1] + ball1Point[1]};
            float[] p3 = {p3Offset[0] + ball2Point[0], p3Offset[1] + ball2Point[1]};
            float[] p4 = {p4Offset[0] + ball2Point[0], p4Offset[1] + ball2Point[1]};

            float totalRadius = ball1Radius + ball2Radius;
            // Handle scale is the gap from p1 to p3 in units of the summed radii, capped by
            // tension.
            float d2Base = Math.min(viscousLen * 0.6f, (float) Math.sqrt((p1[0] - p3[0]) * (p1[0] - p3[0]) + (p1[1] - p3[1]) * (p1[1] - p3[1])) / totalRadius);

            // Shortens handles only when the centers are closer than half the summed radii: radii
            // 12 and 18.4 at centerDis 10 give 20 / 30.4 ≈ 0.66.
            float distanceRate = centerDis * 2.0f / totalRadius;
            distanceRate = distanceRate > 1 ? 1 : distanceRate;

            float d2 = d2Base * distanceRate;
            float r1 = ball1Radius * d2;
            float r2 = ball2Radius * d2;

            // Handles point along each circle's tangent at its anchor, with length r1 on ball 0
            // and r2 on the fixed ball.
            float[] ap1Offset = polarOffset(a1 - pi2, r1);
            float[] ap2Offset = polarOffset(a3 + pi2, r2);

            float[] ap3Offset = polarOffset(a4 - pi2, r2);
            float[] ap4Offset = polarOffset(a2 + pi2, r1);

            // The outline runs from p1 curving to p3, across to p4, curving back to p2, and across
            // to p1.
            Path path = new Path();
            path.moveTo(p1[0], p1[1]);
            path.cubicTo(p1[0] + ap1Offset[0], p1[1] + ap1Offset[1],
                    p3[0] + ap2Offset[0], p3[1] + ap2Offset[1],
                    p3[0], p3[1]);
            path.lineTo(p4[0], p4[1]);
            path.cubicTo(p4[0] + ap3Offset[0], p4[1] + ap3Offset[1],
                    p2[0] + ap4Offset[0], p2[1] + ap4Offset[1],
                    p2[0], p2[1]);
            path.lineTo(p1[0], p1[1]);
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    /**
     * The angle is in radians; because screen y grows downward, larger angles turn clockwise.
     */
    public final float[] polarOffset(float angle, float radius) {
        return new float[]{(float) (Math.cos(angle) * radius), (float) (Math.sin(angle) * radius)};
    }


    // 重写view测量方法
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A height of 2.8 * unit leaves room for a fixed ball swollen to 1.3 * unit around its
        // center at 1.3 * unit.
        int width = (int) ((unit * 2 + 30) * 5) + getPaddingLeft()+getPaddingRight();
        int height = (int) (unit * 2 * 1.4f);
        width = resolveSizeAndState(width, widthMeasureSpec, 0);
        height = resolveSizeAndState(height, heightMeasureSpec, 0);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any other visibility restarts the animation with progress from 0.
        if (visibility == GONE || visibility == INVISIBLE) {
            clearAnimation();
            postInvalidate();
        } else {
            startProgressAnimation();
        }
    }

    // 设置填充模式为空心还是实心
    public void setPaintMode(int mode) {
        // Mode 0 draws outlines only; every other value fills.
        paint.setStyle(mode == 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        invalidate();
    }

    // 小球的内部类
    public class Ball {
        /**
         * Center as {x, y} in pixels.
         */
        public float[] position;
        public float radius;
    }
}
