/*
 * Supplies a new HFileSource each time it is called as a function.
 */
package app.filemanager

import filesource.HFileSource

object HFileSourceFactory : () -> HFileSource {
    override fun invoke(): HFileSource {
        return HFileSource();
    }
}
