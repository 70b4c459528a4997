/*
 * Bridges a suspend lambda with receiver into plain Continuation calls, using label as a
 * three-state machine: the first resumeWith starts the block with this object as its continuation,
 * a second resume carries the value of a block that had suspended, and later resumes fail.
 * Whichever value or exception results is forwarded to completion, unless the block has just
 * suspended.
 */
package app.coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Continuation that starts [block] on [receiver] when first resumed and hands
 * the block's outcome to [completion]. Runs in an empty coroutine context.
 */
class SuspendLambdaRunner<R, T>(
    private val completion: Continuation<T>,
    private val block: suspend R.() -> T,
    private val receiver: R
) : Continuation<Any?> {

    // 0 = not started, 1 = block started, 2 = completed
    private var label = 0

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    @Suppress("UNCHECKED_CAST")
    fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                label = 1
                // A failed first resume throws here before the block starts; resumeWith then
                // passes that exception to completion.
                result.getOrThrow()
                (block as (R, Continuation<T>) -> Any?).invoke(receiver, this as Continuation<T>)
            }
            1 -> {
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
        // COROUTINE_SUSPENDED means the block will resume this object later with its value; for
        // example, a block that returns 5 without suspending gives completion success(5) at once.
        if (outcome === COROUTINE_SUSPENDED) return
        @Suppress("UNCHECKED_CAST")
        completion.resumeWith(Result.success(outcome as T))
    }
}
