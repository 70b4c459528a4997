/*
 * Detects the soft keyboard by comparing the root view's height with the window's visible display
 * frame on every global layout pass. attachSoftInput registers one layout listener on the given
 * view's root, removing any earlier one first; detach removes it and clears all references. Each
 * pass infers whether the navigation bar is showing, derives the keyboard height, and reports to
 * the listener whether the last touch lies below the visible area and how far the anchor view's
 * bottom extends past it. setTouchRawY must be fed from touch events for that visibility flag to
 * mean anything.
 */
package com.calvera.lib_webview.webview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 处理SoftInput辅助类
 */
public class SoftInputUtil {
    private View anyView;
    private View attachedRootView;
    private ISoftInputChanged listener;
    /**
     * Last nonzero keyboard height measured, kept across passes to detect changes; it is not reset
     * when the keyboard hides.
     */
    private int softInputHeight = 0;
    /**
     * True when the latest pass with the keyboard shown measured a height different from the one
     * before.
     */
    private boolean softInputHeightChanged = false;
    //是否显示底部虚拟按键
    private boolean isNavigationBarShow = false;
    /**
     * Read from the system navigation bar dimension each time a view is attached.
     */
    private int navigationHeight = 0;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * Screen Y of the last touch, supplied through setTouchRawY; it stays 0 until set.
     */
    private float touchRawY;
    private boolean isSoftInputShowing = false;

    public static int getNavigationBarHeight(
            Context context) {
        if (context == null) {
            return 0;
        }

        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        //获取NavigationBar的高度
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 收起软键盘
     */
    public static void hideSoftInput(View anyView) {
        if (anyView == null) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) anyView.getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The window token lets any view in the window close the keyboard, not only the
            // focused input.
            inputMethodManager.hideSoftInputFromWindow(anyView.getWindowToken(), 0);
        }
    }

    /**
     * Example: root height 2340 and navigation height 126. Visible bottom 2214 gives a difference
     * of 126, so the bar counts as shown, fullScreenHeight is 2214 and no keyboard is seen.
     * Visible bottom 1314 gives a difference of 1026, so the flag keeps true, and the keyboard
     * height is 2214 - 1314 = 900.
     */
    private void processSoftInput(View rootView) {
        int rootViewHeight = rootView.getHeight();
        Rect visibleDisplayFrame = new Rect();

        rootView.getWindowVisibleDisplayFrame(visibleDisplayFrame);

        int rootBottom = visibleDisplayFrame.bottom;

        //高度相减确定虚拟按键是否显示
        if (rootViewHeight - rootBottom == navigationHeight) {
            isNavigationBarShow = true;
        } else if (rootViewHeight - rootBottom == 0) {
            isNavigationBarShow = false;
        }

        int fullScreenHeight = rootViewHeight - (isNavigationBarShow ? navigationHeight : 0);


        // This local shadows the field, so the listener gets 0 while the keyboard is hidden, even
        // though the field keeps the last height.
        int softInputHeight = 0;
        //判定键盘是否显示
        if (fullScreenHeight > rootBottom) {
            //键盘被显示了，计算软键盘高度
            softInputHeight = fullScreenHeight - rootBottom;
            //查看软键盘高度是否改变
            if (this.softInputHeight != softInputHeight) {
                this.softInputHeightChanged = true;
                this.softInputHeight = softInputHeight;
            } else {
                this.softInputHeightChanged = false;
            }

        }

        //计算anyView当前的位置
        int[] location = new int[2];

        this.anyView.getLocationOnScreen(location);


        if (listener != null) {
            //判定输入框是否不可视
            boolean isInputNotVisible = touchRawY + 10 > visibleDisplayFrame.bottom;

            // Positive means the anchor view's bottom sits below the visible area: top 1200,
            // height 200 and bottom 1314 give 86.
            int spaceDifference = (location[1] + anyView.getHeight()) - visibleDisplayFrame.bottom;

            // Fires on every layout pass, not only when the keyboard appears or hides.
            listener.onChanged(isInputNotVisible, softInputHeight, spaceDifference);
        }
    }

    /**
     * 弹起软键盘
     */
    public static void showSoftInput(View anyView) {
        if (anyView == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) anyView.getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(anyView, 0);
        }
    }

    /**
     * A null view or listener returns early and leaves any current attachment in place.
     */
    public void attachSoftInput(
            View anyView,
            SoftInputUtil.ISoftInputChanged listener) {

        if (anyView == null || listener == null) {
            return;
        }

        final View rootView = anyView.getRootView();

        if (rootView == null) {
            return;
        }
        // Removes the previous listener from its own root before the fields are overwritten, so
        // only one listener stays registered.
        detach();
        navigationHeight = getNavigationBarHeight(anyView.getContext());
        this.anyView = anyView;
        this.listener = listener;
        this.attachedRootView = rootView;

        this.globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Uses the captured rootView rather than the field, which detach may already have
                // cleared.
                processSoftInput(rootView);
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);


    }

    /**
     * Can be called when nothing is attached; it then only clears the fields.
     */
    public void detach() {
        if (this.attachedRootView != null && this.globalLayoutListener != null) {
            this.attachedRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.globalLayoutListener);
        }
        this.attachedRootView = null;
        this.globalLayoutListener = null;
        this.anyView = null;
        this.listener = null;
    }

    /**
     * touchRawY is not cleared by detach, so a stale value carries into the next attachment.
     */
    public void setTouchRawY(float touchRawY) {

        this.touchRawY = touchRawY;
    }

    /**
     * 软键盘改变事件监听器
     */
    public interface ISoftInputChanged {
        /**
         * 当软键盘的显示与隐藏改变时触发
         *
         * @param isInputNotVisible 输入框是否不可见
         * @param softInputHeight   软键盘高度
         *                          1.如果做底部安全区域适配，请用此值减去底部安全区域高度。
         * @param spaceDifference   点击view的底部距离可视区域底部距离的差值(=view底部距离屏幕底部的距离-可视区域底部距离屏幕底部的距离)
         *                          1.只在isInputNotVisible为false,即输入框可见时候有效.
         *                          2.如果输入框可见且此值大于0,则说明被输入法遮挡了,需要移动.
         *                          3.移动距离应该为 spaceDifference+10(10是定制的一个输入框与输入法之间的间隙，你可以根据需求自行定制)
         *                          4.一般用在滚动布局中
         *                          5.一般根据需求移动并且要通过ev.getRawY()判定输入框是否可见,然后再通过此值偏移,需要分情况考虑.
         *                          6.此值一般用在scrollview中
         */
        void onChanged(boolean isInputNotVisible, int softInputHeight, int spaceDifference);

    }
}
