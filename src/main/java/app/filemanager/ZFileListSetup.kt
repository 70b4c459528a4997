/*
 * When applied to a ZFileScope, it adds ProviderConfig and sends each loaded file list to
 * FileManagerActivity.showList for this activity.
 */
package app.filemanager

import com.calvera.lib_file_manager.zfile_manager.FileManagerActivity
import filedsl.config
import filescope.ZFileScope

class ZFileListSetup(private val activity: FileManagerActivity) : (ZFileScope) -> Unit {
    override fun invoke(scope: ZFileScope) {
        scope.config(ProviderConfig)
        scope.setFileListCallback {
            FileManagerActivity.showList(activity, it)
        }
    }
}
