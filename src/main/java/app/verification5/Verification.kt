/*
 * A data holder that pairs a confirmation flag, false by default, with its value.
 */
package app.verification5

data class Verification(
    val confirmed: Boolean = false,
    val value: String = ""
) {
    /** Same as [confirmed]. */
    val isVerified: Boolean get() = confirmed
}
