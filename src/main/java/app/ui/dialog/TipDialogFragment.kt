package app.ui.dialog

import androidx.fragment.app.DialogFragment

/** A tip dialog; its close button dismisses it (ViewClickListener 21). */
open class TipDialogFragment : DialogFragment()
