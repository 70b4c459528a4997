package com.calvera.lib_file_manager.z_file.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/** The file manager's video view: plays one file path or uri. */
class ZFileVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VideoView(context, attrs)
