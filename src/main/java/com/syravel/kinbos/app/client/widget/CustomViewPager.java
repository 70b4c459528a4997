/*
 * Lets a ViewPager keep horizontal drags away from its parent while a page change is still
 * possible, and hands the drag back to the parent once the user pulls past the first or last page.
 */
package com.syravel.kinbos.app.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.util.Objects;

//自定义 ViewPager，解决多级嵌套时事件会被相关处理 View 拦截而导致的 VP 无法正常滑动问题
public class CustomViewPager extends ViewPager {
    public int touchDownX;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Throws NullPointerException if a touch arrives before an adapter is set.
        int count = Objects.requireNonNull(getAdapter()).getCount();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Up and cancel both release the parent, so the next gesture starts unlocked.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getRawX();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Screen-pixel distance from the down point; e.g. down at 300 and now at 250 gives
                // -50, a leftward pull that on the last page lets the parent scroll instead.
                int direction = (int) event.getRawX() - touchDownX;
                if (getCurrentItem() == count - 1 && direction < 0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (getCurrentItem() == 0 && direction > 0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
