/*
 * Pairs a ConstraintReferences with a ConstrainScope block and uses the reference's id as the
 * layout id.
 */
package ui.constraint

import androidx.constraintlayout.compose.ConstrainScope
import ui.layout.ConstraintLayoutIdHolder

class ConstrainedDimension(
    val ref: ConstraintReferences,
    val constrain: ConstrainScope.() -> Unit
) : ConstraintLayoutIdHolder {

    override val id: Any = ref.id

    // Equality depends on the referenced id, not on the reference instance.
    override fun equals(other: Any?): Boolean {
        if (other is ConstrainedDimension) {
            // Both the id and the constrain function must be equal for a match.
            return ref.id == other.ref.id && constrain == other.constrain
        }
        return false
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equality checks, so equal instances hash alike; e.g.
        // id hash 5 and constrain hash 7 give 5*31+7 = 162.
        return ref.id.hashCode() * 31 + constrain.hashCode()
    }
}
