/*
 * Lists the files in CrashHandler's log directory by name, in the order FileModifiedComparator
 * gives. A row click goes to LogItemClickListener and a long press goes to
 * CrashTestLongClickListener.
 */
package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import app.click.CrashTestLongClickListener
import app.click.FileModifiedComparator
import app.click.LogItemClickListener
import app.main.ScanActivity
import app.support.CrashHandler
import com.alibaba.android.arouter.facade.annotation.Route
import java.io.File

/** The crash logs that CrashHandler saved, newest first; a row opens LogDetailActivity. */
@Route(path = "/setting/LogListActivity")
class LogListActivity : ScanActivity() {

    /**
     * Kept in the same order as the rows, so row i is logFiles[i].
     */
    @JvmField
    var logFiles: List<File> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "日志"
        val listView = ListView(this)
        setContentView(listView)
        // listFiles returns null when the directory is missing or unreadable. That becomes an
        // empty list and an empty screen.
        logFiles = (File(CrashHandler.instance.logDirectory).listFiles()?.toList() ?: emptyList())
            .sortedWith(FileModifiedComparator<File>())
        // The rows show only the file names, mapped from logFiles and therefore in the same order.
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, logFiles.map { it.name })
        listView.onItemClickListener = LogItemClickListener(this)
        listView.onItemLongClickListener = CrashTestLongClickListener(this)
    }
}
