/*
 * Converts the Result2 returned by a suspending block into an Outcome, passing each failure cause
 * through ObjectUtils.toFailureCause. Two functions map the success value with a Mapper; the other
 * hands the raw value or cause to callbacks.
 */
package work.connect.w.core.base.data.util

import app.result2.Mapper
import app.result2.Result2
import util.ObjectUtils
import app.result.Outcome

/**
 * Only mapper.map is guarded, not block. For example, Success(dto) whose mapping throws gives an
 * Outcome.Failure built from that exception.
 */
suspend fun <T : Any, R : Any> mapToViewState(mapper: Mapper<T, R>, block: suspend () -> Result2<T>): Outcome<R> {
    val composedResult = when (val result = block()) {
        is Result2.Failure -> Result2.Failure(result.cause)
        is Result2.Success -> {
            try {
                Result2.Success(mapper.map(result.value))
            } catch (e: Throwable) {
                // The mapping error is printed to standard output before it becomes a failure.
                println("Error in foldResult:\n$e")
                Result2.Failure(e)
            }
        }
    }
    return when (composedResult) {
        is Result2.Failure -> Outcome.Failure(cause = ObjectUtils.toFailureCause(composedResult.cause))
        is Result2.Success -> Outcome.Success(composedResult.value)
    }
}

suspend fun <T : Any> mapToViewState(
    onSuccess: (T) -> Unit = {},
    onFailure: (Throwable) -> Unit = {},
    block: suspend () -> Result2<T>,
): Outcome<T> {
    return when (val result = block()) {
        is Result2.Failure -> {
            // Callbacks run before the Outcome is built, and any exception they throw propagates.
            onFailure(result.cause)
            Outcome.Failure(cause = ObjectUtils.toFailureCause(result.cause))
        }
        is Result2.Success -> {
            onSuccess(result.value)
            Outcome.Success(result.value)
        }
    }
}

/**
 * Gives null for any outcome other than Success.
 */
public fun <T : Any> Outcome<out T>.successValueOrNull(): T? = (this as? Outcome.Success<T>)?.result

/**
 * Takes the same steps as the mapper overload of mapToViewState, so it returns the same Outcome
 * for the same input.
 */
suspend fun <T : Any, R : Any> baseResultToViewState(mapper: Mapper<T, R>, block: suspend () -> Result2<T>): Outcome<R> {
    val composedResult = when (val result = block()) {
        is Result2.Failure -> Result2.Failure(result.cause)
        is Result2.Success -> {
            try {
                Result2.Success(mapper.map(result.value))
            } catch (e: Throwable) {
                println("Error in foldResult:\n$e")
                Result2.Failure(e)
            }
        }
    }
    return when (composedResult) {
        is Result2.Failure -> Outcome.Failure(cause = ObjectUtils.toFailureCause(composedResult.cause))
        is Result2.Success -> Outcome.Success(composedResult.value)
    }
}
