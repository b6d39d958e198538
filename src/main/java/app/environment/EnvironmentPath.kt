/*
 * Gives a path string its own type, so a plain String is not accepted in its place.
 */
package app.environment

@JvmInline
value class EnvironmentPath constructor(val path: String)
