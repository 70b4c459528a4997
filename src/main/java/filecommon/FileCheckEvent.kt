package filecommon

import fileconfig.FileItem

/** A file of a list ticked ([isChecked]) or unticked, told to the screen that collects the choice. */
data class FileCheckEvent(val item: FileItem, val isChecked: Boolean)
