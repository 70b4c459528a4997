/*
 * Supplies a new IFileSource each time it is called as a function.
 */
package app.filemanager

import filesource.IFileSource

object IFileSourceFactory : () -> IFileSource {
    override fun invoke(): IFileSource {
        return IFileSource()
    }
}
