package app.ui.dialog

import androidx.fragment.app.DialogFragment

/** A plain dialog; its close button dismisses it (ViewClickListener 22). */
open class SimpleDialogFragment : DialogFragment()
