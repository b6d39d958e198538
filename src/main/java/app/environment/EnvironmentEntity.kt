/*
 * Holds one named environment's main, socket and deep-link paths plus a selection flag.
 */
package app.environment

data class EnvironmentEntity(
    val name: String,
    val path: EnvironmentPath,
    val socketPath: EnvironmentPath,
    val deepLinkPath: EnvironmentPath,
    val selected: Boolean
)
