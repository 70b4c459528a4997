/*
 * State of a looping frame animation on an ImageView; FrameAnimationTask reads and advances these
 * fields on the main thread's Handler.
 */
package app.floating;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public class FrameAnimation {
    public ImageView imageView; // 存储 ImageView 引用
    public int[] frames; // 存储当前帧数组
    public int frameIndex = 0; // 当前帧索引
    public Handler handler; // 存储 Handler
    public Runnable task; // 存储 Runnable
    public boolean running = false; // 动画状态

    public FrameAnimation(ImageView imageView, int[] frames) {
        this.imageView = imageView;
        // The built-in frames are kept only when the given array is null or empty.
        this.frames = new int[]{2131165677, 2131165678, 2131165679, 2131165680}; // 默认帧
        if (frames != null && frames.length > 0) {
            this.frames = frames;
        }
        this.handler = new Handler(Looper.getMainLooper());
        this.task = new FrameAnimationTask(this);
    }

    /**
     * Removing the pending task before posting keeps a single task chain alive, so calling start
     * repeatedly restarts from frame 0 instead of stacking chains and speeding up.
     */
    public void start() {
        running = false; // 停止当前动画
        handler.removeCallbacks(task); // 移除现有任务
        frameIndex = 0; // 重置帧索引
        running = true; // 标记动画运行
        handler.post(task); // 启动动画
    }
}
