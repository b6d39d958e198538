package app.animation.fling

import f2.IntSize
import t.s_2
import ui.layout.Alignment

/**
 * Equality compares the size lambda by identity, so separately built lambdas never match.
 */
data class ChangeSize(
    val alignment: Alignment,
    val size: (IntSize) -> IntSize,
    val animationSpec: s_2<IntSize>,
    val clip: Boolean,
)
