/*
 * Shows the text of the file named by "logFilePath" in a scrolling TextView, with the file name as
 * the title. A long press is handed to LogDetailLongClickListener.
 */
package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import app.click.LogDetailLongClickListener
import app.main.ScanActivity
import com.alibaba.android.arouter.facade.annotation.Route
import java.io.File

/** One log file ("logFilePath"); a long press copies it. */
@Route(path = "/setting/LogDetailActivity")
class LogDetailActivity : ScanActivity() {

    lateinit var logTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives File(""). That is not a file, so the text is left empty.
        val file = File(intent.getStringExtra("logFilePath") ?: "")
        title = file.name
        logTextView = TextView(this)
        // The text is kept unselectable, so a long press goes to the listener set below instead of
        // starting text selection.
        logTextView.setTextIsSelectable(false)
        logTextView.text = if (file.isFile) file.readText() else ""
        logTextView.setOnLongClickListener(LogDetailLongClickListener(this))
        setContentView(ScrollView(this).apply { addView(logTextView) })
    }
}
