/*
 * Sealed exit-transition spec wrapping one TransitionData, where plus merges two specs field by
 * field, and equals and hashCode look only at the wrapped data.
 */
package app.animation.fling

sealed class ExitTransitionSpec {
    companion object {
        val Default = ExitTransitionSpecData(TransitionData())
    }

    abstract val data: TransitionData

    /**
     * The left operand wins: fade, slide and changeSize come from other only where this spec's
     * value is null, so a + b differs from b + a when both set a field.
     */
    operator fun plus(other: ExitTransitionSpec): ExitTransitionSpec =
        ExitTransitionSpecData(
            TransitionData(
                fade = data.fade ?: other.data.fade,
                slide = data.slide ?: other.data.slide,
                changeSize = data.changeSize ?: other.data.changeSize
            )
        )

    override fun equals(other: Any?): Boolean {
        return other is ExitTransitionSpec && other.data == data
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }
}
