package func

import kotlin.Function

/**
 * Three-argument counterpart of BinaryFunction with the same Function<R> supertype.
 */
interface TernaryFunction<P1, P2, P3, R> : Function<R> {
    fun apply(p1: P1, p2: P2, p3: P3): R
}
