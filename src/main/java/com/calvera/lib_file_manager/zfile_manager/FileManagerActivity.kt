package com.calvera.lib_file_manager.zfile_manager

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calvera.lib_file_manager.R

/** The file manager's own screen: its button (app.click.ViewClickListener 23) opens the picker and toasts the picked files. */
class FileManagerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fm)
    }
}
