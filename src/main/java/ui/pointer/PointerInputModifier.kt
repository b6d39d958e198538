package ui.pointer

/**
 * An element that can handle pointer events.
 */
interface PointerInputModifier2 : w0.e_2.c_2 {
    /**
     * The node that handles pointer input for this element.
     */
    fun getPointerInputNode(): PointerInputNode
}
