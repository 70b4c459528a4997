/*
 * Long-pressing the item at position 1 of the log list throws a RuntimeException on purpose so a
 * crash log is produced; any other position just consumes the long press by returning true.
 */
package app.click;

import android.view.View;
import android.widget.AdapterView;

import com.syravel.kinbos.app.client.activity.LogListActivity;

/**
 * 崩溃测试长按监听器
 */
public final class CrashTestLongClickListener implements AdapterView.OnItemLongClickListener {

    public final LogListActivity activity;

    public CrashTestLongClickListener(LogListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        if (position == 1) {
            throw new RuntimeException("这是一个测试崩溃日志的异常 - Test Crash for CrashHandler");
        }

        return true;
    }
}
