/*
 * Extends the core ConstraintLayout State with a density for converting dimension values to
 * pixels, and holds per-layout data.
 */
package ui.constraint

import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.core.state.State
import androidx.constraintlayout.core.widgets.ConstraintWidget
import ui.unit.Constraints
import ui.unit.Density
import ui.unit.DpValue

class ConstraintLayoutState(
    val density: Density,
) : State() {

    /**
     * A DpValue is rounded through density, a Float is truncated (2.9f becomes 2), an Int passes
     * unchanged, and null or any other type gives 0.
     */
    override fun convertDimension(value: Any?): Int {
        return when (value) {
            is DpValue -> density.roundToPx(value.value)
            is Float -> value.toInt()
            is Int -> value
            else -> 0
        }
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var layoutDirection: LayoutDirection
    var constraints = Constraints()
    val references = mutableListOf<Any>()
    var needsUpdate = true
    val widgets = mutableSetOf<ConstraintWidget>()
}
