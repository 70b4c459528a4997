/*
 * Wraps one private SharedPreferences file: get picks the typed reader from its default's runtime
 * type and put picks the typed writer from its value's type, so read a key with the type it was
 * written with.
 */
package lib.base.core.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The older screens' settings: one SharedPreferences file, values read back with the type of
 * their default.
 */
object PreferenceHelper {

    /**
     * The context must not be null; a null one throws NullPointerException here.
     */
    fun getPrefs(context: Context?): SharedPreferences =
        context!!.getSharedPreferences("kinbos_prefs", Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T, context: Context?): T {
        val prefs = getPrefs(context)
        // A null default reaches the string branch, so get(key, null, ctx) reads a string; any
        // other default must be a String.
        return when (default) {
            is Int -> prefs.getInt(key, default)
            is Float -> prefs.getFloat(key, default)
            is Long -> prefs.getLong(key, default)
            is Boolean -> prefs.getBoolean(key, default)
            else -> prefs.getString(key, default as String?)
        } as T
    }

    fun put(key: String, value: Any?, context: Context?) {
        val editor = getPrefs(context).edit()
        // A Double or any other type is stored as its toString text, and a null value removes the
        // key.
        when (value) {
            is Int -> editor.putInt(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value?.toString())
        }
        editor.apply()
    }

    fun getInt(key: String, default: Int, context: Context?): Int = get(key, default, context)

    fun getBoolean(key: String, default: Boolean, context: Context?): Boolean = get(key, default, context)

    fun putBoolean(key: String, value: Boolean, context: Context?) = put(key, value, context)
}
