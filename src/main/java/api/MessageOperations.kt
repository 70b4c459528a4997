package api

import config.ApiConfig

/**
 * The operations on one message. MessageListFragment tells them apart by these URLs, which the
 * message rows hand it.
 */
object MessageOperations {
    /** Marks a message read: {id}. */
    fun readUrl(): String = ApiConfig.resolveUrl("Message/Read")

    /** Deletes a message: {id}. */
    fun deleteUrl(): String = ApiConfig.resolveUrl("Message/Delete")
}
