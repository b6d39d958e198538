package app.animation.fling

import android.view.ViewConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.animation.core.DecayAnimationSpec as n_2
import androidx.compose.animation.core.generateDecayAnimationSpec

/**
 * Scroll friction taken from the platform view configuration.
 */
internal val scrollFriction: Float = ViewConfiguration.getScrollFriction()

/**
 * A composable function that remembers a fling decay [n_2] for the
 * current density.
 */
@Composable
fun rememberFlingDecay(): n_2<Float> {
    val density = LocalDensity.current
    // This is keyed on density.density only, so a change in font scale alone keeps the same spec.
    return remember(density.density) { FlingDecayAnimationSpec(density).generateDecayAnimationSpec<Float>() }
}
