/*
 * Result of an action that returns no value: Done, or Error carrying the cause.
 */
package app.result2

sealed class Completion {
    data class Error(val cause: Throwable) : Completion()
    object Done : Completion()
}
