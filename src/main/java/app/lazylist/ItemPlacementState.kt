package app.lazylist

import p6.a_2

internal class ItemPlacementState {

    var constraints = a_2.d(0, 0, 0, 0, 15)

    /**
     * Must be assigned before first use; reading it earlier throws.
     */
    lateinit var listener: PlacementListener

    interface PlacementListener {
        fun onIndexChanged(index: Int)
        fun onCountChanged(count: Int)
    }

}
