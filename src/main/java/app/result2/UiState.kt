package app.result2

/**
 * Screen state; Loading carries no value and is a single shared instance.
 */
sealed class UiState<out T : Any> {
    data class Success<out T : Any>(val value: T) : UiState<T>()
    data class Error(val cause: Throwable) : UiState<Nothing>()
    object Loading : UiState<Nothing>()
}
