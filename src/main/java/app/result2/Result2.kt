/*
 * Value-or-error result; Failure is a Result2<Nothing>, so covariance lets it fit any Result2<T>.
 */
package app.result2

sealed class Result2<out T : Any> {
    data class Success<out T : Any>(val value: T) : Result2<T>()
    data class Failure(val cause: Throwable) : Result2<Nothing>()
}
