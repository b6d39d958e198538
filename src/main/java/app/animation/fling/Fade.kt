/*
 * Pairs a fade alpha value with the finite animation spec that drives it.
 */
package app.animation.fling

import androidx.compose.animation.core.FiniteAnimationSpec as s_2

data class Fade(
    val alpha: Float,
    val animationSpec: s_2<Float>,
)
