/*
 * Touch handler for the floating window that reads and writes the service's shared position and
 * state fields. While the service is animating, every event is swallowed. In the detailed view a
 * quick press toggles the style. In the capsule view it drags the window, tracks horizontal
 * velocity, and clamps or snaps x during moves; on release it snaps to the left or right edge,
 * records that side in pendingState and shows the text view for it.
 */
package app.floating;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.syravel.kinbos.app.client.floating.FloatingWindowService;

import java.util.Objects;

public class FloatingTouchListener implements View.OnTouchListener {
    public final FloatingWindowService service;
    /**
     * lastX and lastTime hold the previous raw sample used for velocity; velocityX is in pixels
     * per second, positive toward the right.
     */
    public float lastX = 0;
    public long lastTime;
    public float velocityX = 0f;

    public FloatingTouchListener(FloatingWindowService service) {
        this.service = service;
        this.lastX = 0;
        this.velocityX = 0;
        this.lastTime = 0;
    }

    /**
     * Each handled action returns true, consuming the event; while service.isAnimating is set,
     * events are swallowed before any state changes.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // 如果正在动画，忽略触摸
        if (service.isAnimating) return true;

        // 详情样式仅响应点击
        if (service.isDetailedView) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A tap counts only if release comes under 200 ms after ACTION_DOWN stored
                // lastClickTime; this style does no movement check.
                long clickDuration = System.currentTimeMillis() - service.lastClickTime;
                if (clickDuration < 200) {
                    service.toggleStyle();
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                service.lastClickTime = System.currentTimeMillis();
            }
            return true;
        }

        // 胶囊样式处理拖拽和点击
        switch (event.getAction()) {
            // The raw press point and the window's starting position are stored, so each move is
            // computed from the original press rather than accumulated step by step.
            case MotionEvent.ACTION_DOWN:
                // 记录触摸起点和窗口初始位置
                service.touchOffsetX = event.getRawX();
                service.touchOffsetY = event.getRawY();
                service.touchDownX = service.windowParams.x;
                service.touchDownY = service.windowParams.y;
                service.lastClickTime = System.currentTimeMillis();
                lastX = event.getRawX();
                lastTime = System.currentTimeMillis();
                velocityX = 0;
                // isPinned marks a drag: MOVE sets it once total movement passes 5 px, and it
                // blocks the tap toggle on release.
                service.isPinned = false; // 初始未固定
                Log.d(
                        "FloatingWindowService",
                        "触摸开始: x=" + service.touchOffsetX + ", y=" + service.touchOffsetY);
                return true;

            case MotionEvent.ACTION_MOVE:
                // 计算位移
                float deltaX = event.getRawX() - service.touchOffsetX;
                float deltaY = event.getRawY() - service.touchOffsetY;

                // 速度检测
                long currentTime = System.currentTimeMillis();
                long deltaTime = currentTime - lastTime;
                if (deltaTime > 0) {
                    // Velocity comes from the last two samples: 30 px in 20 ms gives 30 / 20 *
                    // 1000 = 1500 px/s. A zero interval keeps the previous value, avoiding
                    // division by zero.
                    velocityX = (event.getRawX() - lastX) / deltaTime * 1000;
                }
                lastX = event.getRawX();
                lastTime = currentTime;

                // 移动判定，位移超过 5px 标记为固定
                if (!service.isPinned && (Math.abs(deltaX) > 5 || Math.abs(deltaY) > 5)) {
                    service.isPinned = true;
                    Log.d("FloatingWindowService", "开始拖动");
                }

                // 更新位置：基于触摸起点和位移
                service.windowParams.y = service.touchDownY + (int) deltaY;
                // 计算新的 x 坐标
                int newX = service.touchDownX + (int) (deltaX);

                // 限制 x 轴范围
                if (newX < 0) newX = 0;
                else if (newX > service.screenWidth - service.edgeMargin)
                    newX = service.screenWidth - service.edgeMargin;
                // 判断目标侧
                int midPoint = service.screenWidth / 2 - (service.edgeMargin / 2);
                // x is clamped to 0..screenWidth - edgeMargin, while y is not clamped. With width
                // 1080 and margin 120, x stays within 0..960 and midPoint is 540 - 60 = 480. So
                // newX 300 gives targetSide -1, 700 gives 1, and exactly 480 gives 0.
                int targetSide = newX < midPoint ? -1 : (newX > midPoint ? 1 : 0);

                // 检查胶囊误动作
                if (service.pendingState != 0
                        && targetSide != 0
                        && service.pendingState != targetSide) {
                    // 吸附当前侧
                    service.windowParams.x = targetSide == -1 ? 0 : (service.screenWidth - service.edgeMargin);
                    // 重置 pendingState 为当前侧
                    service.pendingState = targetSide;
                } else if (FloatingWindowService.isNearScreenEdge(service, newX)) {
                    // 吸附到最近侧
                    service.windowParams.x =
                            newX > (service.screenWidth - service.edgeMargin - newX)
                                    ? (service.screenWidth - service.edgeMargin)
                                    : 0;
                } else {
                    // 允许 x 轴移动
                    service.windowParams.x = newX;
                    // 更新 pendingState（基于目标侧）
                    service.pendingState = targetSide;
                }
                // 更新坐标
                service.capsuleX = service.windowParams.x;
                // x came from one of three branches. Crossing into the half opposite the recorded
                // side jumps to that side's edge and records it. Near an edge, as the service's
                // test decides, x snaps to the closer edge: with limit 960, newX 500 goes right
                // since 500 > 460. Otherwise x follows the finger and pendingState tracks the
                // half.
                service.capsuleY = service.windowParams.y;
                // Layout errors are logged rather than thrown, so the gesture keeps being handled.
                try {
                    service.windowManager.updateViewLayout(service.rootLayout, service.windowParams);
                } catch (Exception e) {
                    Log.e("FloatingWindowService", "更新窗口布局失败", e);
                }
                return true;

            case MotionEvent.ACTION_UP:
                // A release within 200 ms of the press, with no drag past 5 px, toggles the style
                // and skips all snapping.
                long clickTime = System.currentTimeMillis() - service.lastClickTime;
                // 若未固定且点击时间短，视为点击
                if (!service.isPinned && clickTime < 200) {
                    Log.d("FloatingWindowService", "检测到点击事件");
                    service.toggleStyle();
                    return true;
                }
                // 处理吸附
                boolean isNearEdge = FloatingWindowService.isNearScreenEdge(service, service.windowParams.x);
                // A fling faster than 500 px/s sends the window to the side it was moving toward,
                // wherever it is; velocityX keeps the last MOVE sample and is 0 if there was none.
                if (Math.abs(velocityX) > 500.0F) {
                    if (velocityX < 0) {
                        service.windowParams.x = 0; // 左侧
                        service.pendingState = -1;
                    } else {
                        service.windowParams.x = service.screenWidth - service.edgeMargin;
                        service.pendingState = 1;
                    }
                    Objects.requireNonNull(service);
                } else if (isNearEdge) {
                    // 吸附到边缘
                    service.windowParams.x =
                            service.windowParams.x > (service.screenWidth - service.edgeMargin - service.windowParams.x)
                                    ? (service.screenWidth - service.edgeMargin)
                                    : 0;
                    // pendingState records the side just snapped to: -1 for the left edge, 1 for
                    // the right.
                    service.pendingState = service.windowParams.x == 0 ? -1 : 1;
                } else {
                    // 计算最近侧吸附
                    midPoint = service.screenWidth / 2 - (service.edgeMargin / 2);
                    // Otherwise the nearer half decides, and x exactly at midPoint goes right.
                    if (service.windowParams.x < midPoint) {
                        service.windowParams.x = 0; // 左侧
                        service.pendingState = -1;
                    } else {
                        service.windowParams.x = service.screenWidth - service.edgeMargin;
                        // 右侧
                        service.pendingState = 1;
                    }
                }
                // 更新坐标
                service.capsuleX = service.windowParams.x;
                service.capsuleY = service.windowParams.y;
                try {
                    service.windowManager.updateViewLayout(service.rootLayout, service.windowParams);
                } catch (Exception e) {
                    Log.e("FloatingWindowService", "更新窗口布局失败", e);
                }
                // 视觉反馈：隐藏对应侧的文本框
                if (service.pendingState == -1) {
                    // Every branch above sets pendingState to -1 or 1, so exactly one text view is
                    // hidden: the first on the left side, the second on the right.
                    service.capsuleTextView1.setVisibility(View.INVISIBLE);
                    service.capsuleTextView2.setVisibility(View.VISIBLE);
                } else {
                    service.capsuleTextView1.setVisibility(View.VISIBLE);
                    service.capsuleTextView2.setVisibility(View.INVISIBLE);
                }
                return true;

            case MotionEvent.ACTION_CANCEL:
                // 取消触摸事件
                Log.d("FloatingWindowService", "触摸取消");
                // Cancel only clears the drag flag; the window stays where the last MOVE put it,
                // with no snapping.
                service.isPinned = false; // 重置固定状态
                return true;
        }
        // Other actions, such as extra pointers, are not consumed.
        return false;
    }
}
