package app.click;

import android.view.View;
import android.widget.AdapterView;

import com.syravel.kinbos.app.client.activity.LogListActivity;

/**
 * 适配器项长按监听器2
 * 长按日志列表项时抛出测试异常，用于验证崩溃日志的记录
 *
 */
public final class CrashTestLongClickListener2 implements AdapterView.OnItemLongClickListener {

    /**
     * Kept only so the listener can be built with its activity; the handler never reads it.
     */
    public final LogListActivity activity;

    /**
     * 构造函数
     * @param activity 日志列表Activity
     */
    public CrashTestLongClickListener2(LogListActivity activity) {
        // 初始化Activity引用
        this.activity = activity;
    }

    /**
     * 处理日志项的长按事件
     * @param parent 适配器视图
     * @param view 点击的视图
     * @param position 项位置
     * @param id 项ID
     * @return 不会返回，总是抛出测试异常
     */
    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Always throws, so no return value is ever produced and every long press raises this
        // exception out of the listener.
        throw new RuntimeException("这是一个测试崩溃日志的异常 - Test Crash for CrashHandler");
    }
}
