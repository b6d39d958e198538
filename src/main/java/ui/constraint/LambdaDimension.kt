/*
 * A dimension whose value a lambda computes against a ConstraintLayoutState.
 */
package ui.constraint

import androidx.constraintlayout.compose.Dimension
import ui.dimension.DimensionValue

class LambdaDimension(
    val baseDimension: ConstraintLayoutState.() -> DimensionValue
) : Dimension.a_2, Dimension
