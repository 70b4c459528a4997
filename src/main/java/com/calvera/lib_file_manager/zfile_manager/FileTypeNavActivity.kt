package com.calvera.lib_file_manager.zfile_manager

import androidx.appcompat.app.AppCompatActivity

/** The file manager's file-type screen; its back button finishes it (ViewClickListener2 16). */
class FileTypeNavActivity : AppCompatActivity()
