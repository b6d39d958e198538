/*
 * One environment's name, three plain-string paths and selected flag.
 */
package environment2

data class Environment(
    val name: String,
    val path: String,
    val socketPath: String,
    val deepLinkPath: String,
    val selected: Boolean,
)
