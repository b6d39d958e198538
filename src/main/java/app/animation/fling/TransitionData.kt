package app.animation.fling

/** The parts of an enter or exit transition; a null part is not animated. */
data class TransitionData(
    val fade: Fade? = null,
    val slide: Slide? = null,
    val changeSize: ChangeSize? = null,
)
