package ui.pointer

import androidx.compose.ui.input.pointer.PointerEventPass

abstract class PointerInputNode {
    var filter: n1.j_2? = null

    /**
     * False when no filter is attached.
     */
    fun isFilterActive(): Boolean {
        return filter?.o() == true
    }

    /**
     * Called when a [PointerEvent] is dispatched to this [PointerInputNode] during [pass].
     */
    abstract fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: Long
    )

    /**
     * Called when an event is cancelled.
     */
    abstract fun onCancel()
}
