/*
 * Contract for constraining to a horizontal anchor, with margins defaulting to zero.
 */
package ui.constraint

interface HorizontalAnchorSetter {
    fun constrainHorizontal(anchor: ConstraintAnchors.HorizontalAnchor, margin: Float = 0f, goneMargin: Float = 0f)
}
