/*
 * Supplies a new DFileSource each time it is called as a function.
 */
package app.filemanager

import filesource.DFileSource

object DFileSourceFactory : () -> DFileSource {
    override fun invoke(): DFileSource {
        return DFileSource()
    }
}
