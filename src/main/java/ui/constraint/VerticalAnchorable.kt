/*
 * Wraps BaseVerticalAnchorable, passing the constraint list and index through and keeping the id.
 */
package ui.constraint

import androidx.constraintlayout.compose.BaseVerticalAnchorable

internal class VerticalAnchorable(
    val id: Any,
    index: Int,
    constraints: MutableList<ConstraintLayoutState.() -> Unit>
) : BaseVerticalAnchorable(
    constraints, index
)
