/*
 * Calls Throwable.addSuppressed through reflection. AddSuppressedMethod looks the method up once,
 * when the object initializes. suppress then invokes it on the primary throwable and does nothing
 * when the lookup found no match.
 */
package app.compat

import app.delegate.DefaultDelegate
import app.delegate.DelegateInterface
import java.lang.reflect.Method

/**
 * 通过反射调用 Throwable.addSuppressed。
 */
open class ThrowableSuppressor {


    open fun suppress(primary: Throwable, suppressed: Throwable) {
        // Any exception thrown by the invoked method arrives wrapped in InvocationTargetException.
        AddSuppressedMethod.addSuppressedMethod?.invoke(primary, suppressed)
    }

    open fun createDelegate(): DelegateInterface = DefaultDelegate()

    object AddSuppressedMethod {
        @JvmField
        val addSuppressedMethod: Method? = run {
            val methods = java.lang.Throwable::class.java.methods
            val pickedMethod = methods.firstOrNull {
                it.name == "addSuppressed" &&
                        it.parameterTypes.size == 1 &&
                        it.parameterTypes[0] == java.lang.Throwable::class.java
            }
            val pickedGetSuppressedMethod = methods.firstOrNull {
                it.name == "getSuppressed"
            }
            pickedMethod
        }
    }
}
