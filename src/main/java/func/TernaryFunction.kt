package func

import ba.a_2

/**
 * Three-argument counterpart of BinaryFunction with the same a_2<R> supertype.
 */
interface TernaryFunction<P1, P2, P3, R> : a_2<R> {
    fun apply(p1: P1, p2: P2, p3: P3): R
}
