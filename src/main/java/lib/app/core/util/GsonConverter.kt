package lib.app.core.util

import com.google.gson.Gson
import java.lang.reflect.Type

/** Object to JSON with the given type. */
object GsonConverter {
    fun toJson(value: Any?, type: Type): String = Gson().toJson(value, type)
}
