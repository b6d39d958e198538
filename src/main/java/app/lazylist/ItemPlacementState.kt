/*
 * Holds the current Constraints and a lateinit PlacementListener, which must be assigned before it
 * is read.
 */
package app.lazylist

import androidx.compose.ui.unit.Constraints

internal class ItemPlacementState {

    var constraints = Constraints()

    lateinit var listener: PlacementListener

    interface PlacementListener {
        fun onIndexChanged(index: Int)
        fun onCountChanged(count: Int)
    }

}
