package com.calvera.golib.widget.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Asks where a picture comes from: the camera runs camera, the gallery runs gallery. Re-created by
 * the system, it has neither (they went with the screen that gave them), so it closes.
 */
class ImgPickerDialog(private val camera: (() -> Unit)?, private val gallery: (() -> Unit)?) : DialogFragment() {
    constructor() : this(null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (camera == null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(arrayOf("拍照", "从相册选择")) { _, which -> if (which == 0) camera?.invoke() else gallery?.invoke() }
            .setNegativeButton("取消", null)
            .create()

    fun show(manager: FragmentManager?) {
        manager?.let { show(it, "ImgPickerDialog") }
    }
}
