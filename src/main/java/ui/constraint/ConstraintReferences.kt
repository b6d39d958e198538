/*
 * Gives one layout id four edge anchors, each carrying that id with a fixed index: start and end
 * vertical, top and bottom horizontal.
 */
package ui.constraint

class ConstraintReferences(
    val id: Any,
) {
    val start: ConstraintAnchors.VerticalAnchor = ConstraintAnchors.VerticalAnchor(id, -2)
    val top: ConstraintAnchors.HorizontalAnchor = ConstraintAnchors.HorizontalAnchor(id, 0)
    val end: ConstraintAnchors.VerticalAnchor = ConstraintAnchors.VerticalAnchor(id, -1)
    val bottom: ConstraintAnchors.HorizontalAnchor = ConstraintAnchors.HorizontalAnchor(id, 1)
}
