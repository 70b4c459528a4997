package app.log

import android.util.Log

/**
 * The app's log. A call takes a tag and a message, or only a message; further parts are appended.
 * Each line goes to every writer in [printer].
 */
object AppLog {
    fun interface Writer {
        fun write(priority: Int, tag: String, message: String)
    }

    class Printer {
        val writers = mutableListOf<Writer>()
    }

    @JvmField
    val printer = Printer()

    @JvmStatic
    fun debug(vararg parts: Any?) = print(Log.DEBUG, parts)

    @JvmStatic
    fun info(vararg parts: Any?) = print(Log.INFO, parts)

    @JvmStatic
    fun warn(vararg parts: Any?) = print(Log.WARN, parts)

    @JvmStatic
    fun error(vararg parts: Any?) = print(Log.ERROR, parts)

    private fun print(priority: Int, parts: Array<out Any?>) {
        val tagged = parts.size > 1 && parts[0] is String
        val tag = if (tagged) parts[0] as String else "AppLog"
        val message = parts.drop(if (tagged) 1 else 0).joinToString(" ")
        printer.writers.forEach { it.write(priority, tag, message) }
    }
}
