/*
 * Sets the shared config builder to require one to six files, with the limit message, fileType 0
 * and the file provider authority.
 */
package app.filemanager

import fileconfig.FileManagerConfigBuilder
import fileconfig.FileManagerHolder

object ProviderConfig : () -> FileManagerConfigBuilder {
    override fun invoke(): FileManagerConfigBuilder {
        return FileManagerHolder.configBuilder().apply {
            minCount = 1
            maxCount = 6
            fileType = 0
            maxMessage = "老铁最多6个文件"
            providerAuthority = "com.example.voicedemo.provider"
        }
    }
}
