/*
 * Joins two modifiers, but returns the left one unwrapped when the right one is the empty
 * companion.
 */
package ui.layout


infix fun Modifier2.combineModifiers(other: Modifier2): Modifier2 =
    if (other === Modifier2) this else CombinedModifier(this, other)
