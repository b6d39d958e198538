package work.connect.w.core.base.data.util

import app.result.Outcome
import app.result2.Result2
import kotlinx.coroutines.CancellationException
import util.ObjectUtils

/**
 * Runs the call and turns its result into an Outcome, like mapToViewState; an exception thrown
 * while preparing or making the call becomes a Failure too (cancellation still propagates).
 */
suspend fun <T : Any> safeCall(block: suspend () -> Result2<T>): Outcome<T> =
    try {
        mapToViewState(block = block)
    } catch (cancellation: CancellationException) {
        // Rethrown so that coroutine cancellation is never turned into a Failure and still stops
        // the caller.
        throw cancellation
    } catch (throwable: Throwable) {
        Outcome.Failure(cause = ObjectUtils.toFailureCause(throwable))
    }
