/*
 * Turns the UiState returned by a suspending block into a ViewState, passing loaded data through a
 * Mapper.
 */
package work.connect.w.core.base.data.util

import app.result2.Mapper
import app.result2.UiState
import util.ObjectUtils
import app.result.ViewState

/**
 * Calls block once. An exception from mapper.map becomes Failed, but an exception thrown by block
 * itself propagates to the caller.
 */
suspend fun <T : Any, R : Any> mapToViewStateEmpty(mapper: Mapper<T, R>, block: suspend () -> UiState<T>): ViewState<R> {
    val composedResult = when (val result = block()) {
        UiState.Loading -> UiState.Loading
        UiState.Empty -> UiState.Empty
        is UiState.Failed -> UiState.Failed(result.cause)
        is UiState.Loaded -> {
            try {
                UiState.Loaded(mapper.map(result.value))
            } catch (e: Throwable) {
                UiState.Failed(e)
            }
        }
    }
    return when (composedResult) {
        // Loading also yields Idle, so callers cannot tell loading apart from empty.
        UiState.Loading -> ViewState.Idle
        // Nothing to show: the empty state, like Idle.
        UiState.Empty -> ViewState.Idle
        is UiState.Failed -> ViewState.Failure(
            cause = ObjectUtils.toFailureCause(composedResult.cause)
        )
        is UiState.Loaded -> ViewState.Content(composedResult.value)
    }
}

/**
 * Returns the result only for Content; Idle and Failure both give null.
 */
public fun <T : Any> ViewState<out T>.successValueOrNull(): T? = (this as? ViewState.Content<T>)?.result
