/*
 * Pairs an integer status code with its text description as an immutable value.
 */
package status

data class StatusCodeModel(
    val value: Int,
    val description: String
)
