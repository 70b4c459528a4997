/*
 * Receives the picked files, or a reset notice, from the file manager.
 */
package app.filemanager

import fileconfig.FileItem

interface ResultCallback {
    fun onResults(results: List<FileItem?>?)
    fun onReset()
}
