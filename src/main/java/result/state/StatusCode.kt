/*
 * Five error kinds each carry an optional numeric code; only ErrorCodeThree lets the code be
 * omitted, defaulting it to null.
 */
package result.state

sealed class StatusCode(val code: Int?) {
    class ErrorCodeOne(code: Int?) : StatusCode(code)
    class ErrorCodeTwo(code: Int?) : StatusCode(code)
    class ErrorCodeFour(code: Int?) : StatusCode(code)
    class ErrorCodeFive(code: Int?) : StatusCode(code)
    class ErrorCodeThree(code: Int? = null) : StatusCode(code)
}
