/*
 * Contract for constraining to a vertical anchor, with margins defaulting to zero.
 */
package ui.constraint

interface VerticalAnchorSetter {
    fun constrainVertical(anchor: ConstraintAnchors.VerticalAnchor, margin: Float = 0f, goneMargin: Float = 0f)
}
