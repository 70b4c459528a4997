/*
 * Supplies a new GFileSource each time it is called as a function.
 */
package app.filemanager

import filesource.GFileSource

object GFileSourceFactory : () -> GFileSource {
    override fun invoke(): GFileSource {
        return GFileSource()
    }
}
