package func

import ba.a_2

/**
 * Two-argument function that is also an a_2 of its result type R.
 */
interface BinaryFunction<P1, P2, R> : a_2<R> {
    fun apply(p1: P1, p2: P2): R
}
