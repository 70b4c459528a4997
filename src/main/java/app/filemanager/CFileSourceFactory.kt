/*
 * Supplies a new CFileSource each time it is called as a function.
 */
package app.filemanager

import filesource.CFileSource

object CFileSourceFactory : () -> CFileSource {
    override fun invoke(): CFileSource {
        return CFileSource()
    }
}
