/*
 * Opens the detail screen for a tapped log entry and passes the absolute path of the File at the
 * same position in the activity's logFiles list.
 */
package app.click;

import android.view.View;
import android.widget.AdapterView;

import com.syravel.kinbos.app.client.activity.LogListActivity;

import java.io.File;
import java.util.List;

/**
 * 日志项点击监听器
 */
public final class LogItemClickListener implements AdapterView.OnItemClickListener {

    public final LogListActivity activity;

    public LogItemClickListener(LogListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        LogListActivity listActivity = activity;
        // The list is raw, so each element is cast to File, and the tapped position indexes it
        // directly, so the list must stay in the same order as the shown rows.
        List logFiles = listActivity.logFiles;
        router.Router.getInstance().build("/setting/LogDetailActivity").withString("logFilePath", ((File) logFiles.get(position)).getAbsolutePath()).navigation();
    }
}
