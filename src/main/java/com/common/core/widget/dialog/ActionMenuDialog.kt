package com.common.core.widget.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog

/** A menu of actions opened from a view: tapping one hands its position to onItemClick. */
class ActionMenuDialog(context: Context?, items: List<String>, anchor: View?, onItemClick: (Int) -> Unit) {
    val dialog: AlertDialog? = context?.let {
        AlertDialog.Builder(it).setItems(items.toTypedArray()) { _, which -> onItemClick(which) }.create()
    }
}
