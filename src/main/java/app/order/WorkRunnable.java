/*
 * Runs one of two jobs, chosen by the constructor that built it; the number, target and owner
 * fields hold different types in each job. Mode 0 estimates where a SlidingTabLayout tab sits from
 * screen density and scrolls so that the tab is centered, but only when it sits near or past
 * either edge. Mode 1 encodes a string into a square QR-code bitmap and posts it to an
 * AvatarImageHandler in a Message.
 */
package app.order;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.support.AvatarImageHandler;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

import kotlin.jvm.internal.Intrinsics;

public final class WorkRunnable implements Runnable {
    /**
     * 0 comes from the tab-scroll constructor and 1 from the QR-code constructor; run dispatches
     * on it.
     */
    public final int mode;
    public final Object owner;
    public final int number;
    public final Object target;

    public WorkRunnable(int position, SlidingTabLayout tabLayout, HomeFragment fragment) {
        this.mode = 0;
        this.number = position;
        this.target = tabLayout;
        this.owner = fragment;
    }

    public WorkRunnable(String content, int size, AvatarImageHandler handler) {
        this.mode = 1;
        this.target = content;
        this.number = size;
        this.owner = handler;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                int position = this.number;
                SlidingTabLayout tabLayout = (SlidingTabLayout) this.target;
                HomeFragment fragment = (HomeFragment) this.owner;
                int defaultTab = HomeFragment.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(tabLayout, "$tabLayout");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // An out-of-range position skips scrolling and only logs a warning.
                if (position >= 0 && position < tabLayout.getTabCount()) {
                    // Tab 两侧的间距
                    int tabSpacing = fragment.dpToPx(4);
                    
                    float density = fragment.getResources().getDisplayMetrics().density;
                    // 当前Tab的估算宽度
                    int currentTabWidth = (int) (density * 114.55 + 0.5f);
                    // 前面各Tab的估算宽度
                    int estimatedTabWidth = (int) (82 * density + 0.5f);
                    
                    // 计算目标Tab前的总宽度
                    int tabLeft = 0;
                    // Each earlier tab adds two spacings plus the estimated width, so tabLeft =
                    // position × (2 × spacing + estimated) + spacing. With a spacing of 8, a width
                    // of 164 and position 2, that gives 2 × 180 + 8 = 368.
                    for (int i = 0; i < position; i++) {
                        // 每个Tab都有左侧间距和估算宽度
                        tabLeft += tabSpacing + estimatedTabWidth;
                        // 加上右侧间距
                        tabLeft += tabSpacing;
                    }
                    
                    // 加上当前Tab的左侧间距
                    tabLeft += tabSpacing;
                    
                    // The current tab uses its own larger estimate; at density 2, that is
                    // (int)(229.1 + 0.5) = 229.
                    int tabRight = tabLeft + currentTabWidth;
                    
                    // 获取滚动容器信息
                    int scrollViewWidth = tabLayout.getWidth();
                    int currentScrollX = tabLayout.getScrollX();
                    
                    // 计算当前Tab的可见区域
                    int tabVisibleLeft = tabLeft - currentScrollX;
                    // The visible edges are the tab's content edges shifted by the current scroll
                    // offset, so 0 is the left edge of the visible strip.
                    int tabVisibleRight = tabRight - currentScrollX;
                    
                    // 调试日志
                    Log.d(fragment.TAG, "scrollToTab - position: " + position + ", tabLeft: " + tabLeft + ", tabRight: " + tabRight + 
                          ", tabWidth: " + currentTabWidth + ", scrollViewWidth: " + scrollViewWidth + 
                          ", currentScrollX: " + currentScrollX + ", tabVisibleLeft: " + tabVisibleLeft + ", tabVisibleRight: " + tabVisibleRight);
                    
                    // 将Tab居中展示 - 计算到达目标滚动位置
                    int targetScrollX = tabLeft - (scrollViewWidth - currentTabWidth) / 2;
                    
                    // Tab靠近边缘或超出可见区域时才进行滚动
                    boolean needScroll;
                    // 两侧各留出15%的边缘区域
                    float visibilityThreshold = 0.15f;
                    
                    // A tab counts as well placed only if its left edge is at least 15% of the
                    // width from the left and its right edge is within 85%. With a width of 1000,
                    // that means left ≥ 150 and right ≤ 850.
                    if (tabVisibleLeft < scrollViewWidth * visibilityThreshold || tabVisibleLeft < 0) {
                        // Tab接近左边缘
                        needScroll = true;
                        Log.d(fragment.TAG, "需要滚动 - Tab接近左边缘");
                    } else if (tabVisibleRight > scrollViewWidth * (1 - visibilityThreshold) || tabVisibleRight > scrollViewWidth) {
                        // Tab接近右边缘
                        needScroll = true;
                        Log.d(fragment.TAG, "需要滚动 - Tab接近右边缘");
                    } else {
                        // Tab已经足够可见，不需要滚动
                        needScroll = false;
                        Log.d(fragment.TAG, "不需要滚动 - Tab完全可见且位置合适");
                    }
                    
                    // The centered target is tabLeft − (width − tabWidth) / 2. With tabLeft 368,
                    // width 1000 and tabWidth 229, that is 368 − 385 = −17, which is clamped to 0
                    // below.
                    if (needScroll) {
                        // 确保不会滚动到负数位置
                        if (targetScrollX < 0) {
                            targetScrollX = 0;
                        }
                        
                        tabLayout.smoothScrollTo(targetScrollX, 0);
                        
                        Log.d(fragment.TAG, "自动滚动Tab - targetScrollX: " + targetScrollX);
                    }
                    return;
                }
                Log.w(fragment.TAG, "scrollToTab - position超出范围: " + position);
                return;
            // Any mode other than 0 leaves the switch and runs the QR-code path below.
            default:
        }
        String content = (String) this.target;
        int width = this.number;
        Handler handler = (AvatarImageHandler) this.owner;
        Intrinsics.checkNotNullParameter(content, "$content");
        Intrinsics.checkNotNullParameter(handler, "$handler");
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // The UTF-8 hint lets non-ASCII content be encoded into the code.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // The requested size is used for both sides; the pixel array below is sized from the
            // matrix's own width and height.
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, width, hints);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (matrix.get(x, y)) {
                        // Set modules become opaque black (ARGB 0xFF000000); unset pixels stay 0,
                        // which is fully transparent.
                        pixels[y * w + x] = -16777216;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            // The handler receives the bitmap in obj with what set to 10.
            Message message = Message.obtain();
            message.obj = bitmap;
            message.what = 10;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
