package lib.collect.util

object CollectionHelper {
    /** The items as a list, in order. */
    fun <T> toList(vararg items: T): List<T> = items.toList()
}
