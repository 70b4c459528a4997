/*
 * Runnable that shows the current frame, advances the index with wraparound, and reposts itself
 * every 100 ms while running is set.
 */
package app.floating;

import android.widget.ImageView;

public class FrameAnimationTask implements Runnable {
    public final FrameAnimation state; // 保存 FrameAnimation 实例

    public FrameAnimationTask(FrameAnimation state) {
        this.state = state;
    }

    @Override
    public void run() {
        // 更新当前帧并递进索引
        ImageView imageView = state.imageView;
        // A null view or empty frame array ends the loop, because nothing is reposted.
        if (imageView != null && state.frames != null && state.frames.length != 0) {
            imageView.setImageResource(state.frames[state.frameIndex]);
            // With 4 frames the index runs 0, 1, 2, 3, 0.
            state.frameIndex = (state.frameIndex + 1) % state.frames.length;
            // 如果动画仍在运行，100ms后继续执行
            if (state.running) {
                state.handler.postDelayed(this, 100);
            }
        }
    }
}
