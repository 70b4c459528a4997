package base.app.core.util

import android.content.Context
import android.widget.TextView
import android.widget.Toast

/**
 * Checks that a field was filled in; an empty one is told to the user by its name.
 */
object InputValidator {

    fun check(context: Context?, view: TextView, name: String): Boolean {
        val filled = view.text.toString().trim().isNotEmpty()
        if (!filled && context != null) Toast.makeText(context, "请输入$name", Toast.LENGTH_SHORT).show()
        return filled
    }
}
