/*
 * Holds an age range as from and to strings, both defaulting to "0".
 */
package app.age2

data class Age(
    val from: String = "0",
    val to: String = "0"
)
