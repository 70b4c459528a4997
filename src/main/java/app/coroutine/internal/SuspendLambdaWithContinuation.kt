/*
 * Runs a suspend lambda with receiver through the same label states and forwarding as
 * SuspendLambdaRunner, but reports the caller-supplied context. Because the block gets this object
 * as its continuation, that context is what coroutineContext returns inside the block.
 */
package app.coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Continuation that starts [block] on [receiver] when first resumed and hands
 * the block's outcome to [completion], running in the given [context].
 */
class SuspendLambdaWithContinuation<R, T>(
    private val completion: Continuation<T>,
    override val context: CoroutineContext,
    private val block: suspend R.() -> T,
    private val receiver: R
) : Continuation<Any?> {

    // 0 = not started, 1 = block started, 2 = completed
    private var label = 0

    @Suppress("UNCHECKED_CAST")
    fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                label = 1
                // On the first resume a failure is thrown before the block runs, and resumeWith
                // turns it into a failed completion.
                result.getOrThrow()
                (block as (R, Continuation<T>) -> Any?).invoke(receiver, this as Continuation<T>)
            }
            1 -> {
                // A later resume to a label of 2 throws, and resumeWith reports that to completion
                // as a failure.
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            invokeSuspend(result)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            return
        }
        if (outcome === COROUTINE_SUSPENDED) return
        @Suppress("UNCHECKED_CAST")
        completion.resumeWith(Result.success(outcome as T))
    }
}
