/*
 * Animated-visibility scope built from an enter/exit transition; it keeps a private size state
 * that starts at IntSize.Zero.
 */
package app.animation.fling

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition
import f2.IntSize
import mb.mutableStateOf

internal class EnterExitSizeState(transition: Transition<EnterExitState>): AnimatedVisibilityScope {
    private val sizeState = mutableStateOf(IntSize.Zero)
}
