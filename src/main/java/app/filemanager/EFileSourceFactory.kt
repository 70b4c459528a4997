/*
 * Supplies a new EFileSource each time it is called as a function.
 */
package app.filemanager

import filesource.EFileSource

object EFileSourceFactory : () -> EFileSource {
    override fun invoke(): EFileSource {
        return EFileSource()
    }
}
