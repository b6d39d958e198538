/*
 * Pairs a function from content size to slide offset with the animation spec for that offset.
 */
package app.animation.fling

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.animation.core.FiniteAnimationSpec as s_2

data class Slide(
    val slideOffset: (IntSize) -> IntOffset,
    val animationSpec: s_2<IntOffset>
)
