/*
 * Browses device storage and returns the files the user ticks to a ResultCallback that was set
 * statically before launch. onCreate moves that static callback into the instance and clears the
 * static slot. Confirming calls onResults and then nulls the instance callback, so onDestroy finds
 * nothing left to reset. Back walks up to the parent folder until it reaches the storage root. On
 * a configuration change, onDestroy puts the callback back into the static slot so that the
 * recreated activity's onCreate takes it again.
 */
package com.calvera.lib_file_manager.zfile_manager.super_

import android.os.Bundle
import android.os.Environment
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filemanager.ResultCallback
import com.calvera.lib_file_manager.R
import com.calvera.lib_file_manager.zfile_manager.FolderAdapter
import java.io.File

/**
 * The file picker: browses the folders of the device's storage, ticks files and hands them to the
 * callback set before it starts (onResults on confirm, onReset when closed without confirming).
 */
class SuperActivity : AppCompatActivity() {
    companion object {
        /**
         * Holds a callback only between setResultCallback and the next onCreate, or across a
         * configuration-change recreation.
         */
        private var resultCallback: ResultCallback? = null

        @JvmStatic
        fun setResultCallback(callback: ResultCallback?) {
            // Call this before starting the activity, because onCreate reads the slot only once.
            resultCallback = callback
        }
    }

    private val root: File = Environment.getExternalStorageDirectory()
    /**
     * The directory shown now, which onBackPressed climbs from.
     */
    private var folder: File = root
    /**
     * The adapter is given open as its callback, so each folder it reports is shown in place.
     */
    private val adapter = FolderAdapter { open(it) }
    private var callback: ResultCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super)
        // Taking the callback and clearing the static slot keeps a later picker from reusing it.
        callback = resultCallback
        resultCallback = null
        findViewById<RecyclerView>(R.id.super_recyclerView).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        findViewById<TextView>(R.id.super_cacelPic).setOnClickListener { finish() }
        findViewById<TextView>(R.id.super_downPic).setOnClickListener {
            callback?.onResults(adapter.checkedItems())
            // Clearing the callback here stops onDestroy from also calling onReset after a
            // confirm.
            callback = null
            finish()
        }
        open(root)
    }

    private fun open(dir: File) {
        folder = dir
        findViewById<TextView>(R.id.super_resultTxt).text = dir.absolutePath
        adapter.show(dir)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val parent = folder.parentFile
        // The climb stops at root even when root has a parent, and back then closes the picker.
        if (folder != root && parent != null) open(parent) else super.onBackPressed()
    }

    override fun onDestroy() {
        // Closed without confirming, unless recreated by a configuration change.
        if (isChangingConfigurations) resultCallback = callback else callback?.onReset()
        callback = null
        super.onDestroy()
    }
}
