/*
 * Holds the settings for a size-change transition: alignment, a size-mapping function, an IntSize
 * animation spec and a clip flag.
 */
package app.animation.fling

import androidx.compose.ui.unit.IntSize
import androidx.compose.animation.core.FiniteAnimationSpec as s_2
import ui.layout.Alignment

data class ChangeSize(
    val alignment: Alignment,
    val size: (IntSize) -> IntSize,
    val animationSpec: s_2<IntSize>,
    val clip: Boolean,
)
