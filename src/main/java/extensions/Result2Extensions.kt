package extensions

import app.result2.Result2

/**
 * The value of a Success; a Failure throws its cause.
 */
fun <T : Any> Result2<T>.getOrThrow(): T =
    when (this) {
        is Result2.Success -> value
        is Result2.Failure -> throw cause
    }
