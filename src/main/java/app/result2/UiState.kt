/*
 * Screen state: a loaded value, a failure cause, or the valueless Loading and Empty singletons;
 * out T lets these fit any type.
 */
package app.result2

sealed class UiState<out T : Any> {
    data class Loaded<out T : Any>(val value: T) : UiState<T>()
    data class Failed(val cause: Throwable) : UiState<Nothing>()
    object Loading : UiState<Nothing>()
    object Empty : UiState<Nothing>()
}
