package results

import app.result2.Result2

/**
 * Runs block with the value of a Success; a Failure is passed on untouched.
 */
inline fun <T : Any> Result2<T>.onSuccess(block: (T) -> Unit): Result2<T> {
    if (this is Result2.Success) block(value)
    // Returns the same instance, so further calls can be chained on it.
    return this
}
