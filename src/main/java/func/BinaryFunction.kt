package func

import kotlin.Function

/**
 * Two-argument function that is also a Function of its result type R.
 */
interface BinaryFunction<P1, P2, R> : Function<R> {
    fun apply(p1: P1, p2: P2): R
}
