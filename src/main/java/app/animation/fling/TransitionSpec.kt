/*
 * Sealed transition spec wrapping one TransitionData, where plus merges specs field by field, and
 * equality and hashing go only by the wrapped data.
 */
package app.animation.fling

sealed class TransitionSpec {
    companion object {
        val Default = TransitionSpecData(TransitionData())
    }

    abstract val data: TransitionData

    /**
     * Left operand takes priority: other fills only the fields this spec leaves null.
     */
    operator fun plus(other: TransitionSpec): TransitionSpec =
        TransitionSpecData(
            TransitionData(
                fade = data.fade ?: other.data.fade,
                slide = data.slide ?: other.data.slide,
                changeSize = data.changeSize ?: other.data.changeSize
            )
        )

    override fun equals(other: Any?): Boolean {
        return other is TransitionSpec && other.data == data
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }
}
