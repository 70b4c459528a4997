/*
 * When applied to a ZFileScope, it adds the title config and then registers a source from each of
 * the six factories with the shared file setup.
 */
package app.filemanager

import fileconfig.FileManagerHolder
import filedsl.config
import filescope.ZFileScope

object ZFileSetup : (ZFileScope) -> Unit {
    override fun invoke(scope: ZFileScope) {
        scope.config(FileManagerTitleConfig)
        // Each factory call creates a new instance, so every run of this setup hands over new
        // source objects.
        FileManagerHolder.fileSetup().hFileSource(HFileSourceFactory())
        FileManagerHolder.fileSetup().dFileSource(DFileSourceFactory())
        FileManagerHolder.fileSetup().cFileSource(CFileSourceFactory())
        FileManagerHolder.fileSetup().iFileSource(IFileSourceFactory())
        FileManagerHolder.fileSetup().gFileSource(GFileSourceFactory())
        FileManagerHolder.fileSetup().eFileSource(EFileSourceFactory())
    }

}
