package lib.common.text.check.regex

import android.content.Context
import android.widget.Toast

/**
 * Checks an input against its RegexType; a text that doesn't match is told to the user.
 */
object RegexValidator {

    fun check(context: Context?, text: String?, type: RegexType): Boolean {
        val ok = text != null && type.regex.matches(text.trim())
        if (!ok && context != null) Toast.makeText(context, type.message, Toast.LENGTH_SHORT).show()
        return ok
    }
}
