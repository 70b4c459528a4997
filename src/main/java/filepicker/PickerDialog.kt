package filepicker

import android.app.Dialog
import android.content.Context
import android.view.View

/** The file picker's choice dialog; a click on its buttons closes it (ViewClickListener2 15). */
class PickerDialog(context: Context) : Dialog(context) {
    companion object {
        @JvmStatic
        fun handleClick(dialog: PickerDialog, view: View) = dialog.dismiss()
    }
}
