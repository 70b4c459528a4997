/*
 * A vertical nested scroll container that stops claiming a gesture once the finger has moved
 * sideways past the system touch slop, so children that scroll horizontally keep the gesture.
 * ACTION_DOWN records the raw x in downX, and each ACTION_MOVE is compared against it.
 */
package com.syravel.kinbos.app.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {
    public int downX;
    public int moveX;
    /**
     * Set from ViewConfiguration in every constructor.
     */
    public int touchSlop;

    public MyNestedScrollView(Context context) {
        super(context);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                int downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                moveX = (int) ev.getRawX();
                // With a slop of 16 px, a touch down at x 100 and a move to 120 gives 20 > 16, so
                // this event is not intercepted; otherwise NestedScrollView makes the decision.
                if (Math.abs(moveX - downX) > touchSlop){
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
