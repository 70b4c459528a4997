package com.calvera.golib.widget.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Asks where a picture comes from: the camera runs camera, the gallery runs gallery.
 */
class ImgPickerDialog(private val camera: () -> Unit, private val gallery: () -> Unit) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(arrayOf("拍照", "从相册选择")) { _, which -> if (which == 0) camera() else gallery() }
            .setNegativeButton("取消", null)
            .create()

    fun show(manager: FragmentManager?) {
        manager?.let { show(it, "ImgPickerDialog") }
    }
}
