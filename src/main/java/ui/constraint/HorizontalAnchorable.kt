/*
 * Wraps BaseHorizontalAnchorable, passing the constraint list and index through and keeping the
 * id.
 */
package ui.constraint

import androidx.constraintlayout.compose.BaseHorizontalAnchorable

internal class HorizontalAnchorable(
    val id: Any,
    index: Int,
    constraints: MutableList<ConstraintLayoutState.() -> Unit>
) : BaseHorizontalAnchorable(
    constraints, index
)
