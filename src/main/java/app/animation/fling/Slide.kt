package app.animation.fling

import f2.IntOffset
import f2.IntSize
import t.s_2

/**
 * Equality compares slideOffset by identity, so separately built lambdas never match.
 */
data class Slide(
    val slideOffset: (IntSize) -> IntOffset,
    val animationSpec: s_2<IntOffset>
)
