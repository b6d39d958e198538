/*
 * Supplies two strings on demand through separate first and second calls.
 */
package ui.constraint

interface TextPairProvider {
    fun first(): String

    fun second(): String
}
