/*
 * Base for types that queue ConstraintLayoutState actions in a list. Its anchor value types name
 * one edge of a layout item by id and index.
 */
package ui.constraint

abstract class ConstraintAnchors {

    val pendingConstraints: MutableList<ConstraintLayoutState.() -> Unit> = mutableListOf()

    data class VerticalAnchor(val id: Any, val index: Int) {

        override fun toString(): String {
            return "VerticalAnchor(id=$id, index=$index)"
        }
    }

    data class HorizontalAnchor(val id: Any, val index: Int) {

        override fun toString(): String {
            return "HorizontalAnchor(id=$id, index=$index)"
        }
    }
}
