/*
 * Computes a fling's distance and duration from a velocity with a logarithmic deceleration model
 * whose friction is scaled by the screen density.
 */
package app.animation.fling

import androidx.compose.ui.unit.Density
import kotlin.math.abs
import kotlin.math.exp

internal class FlingDecay(val initialVelocity: Float, val density: Density) {
    // Deceleration coefficient scaled by the screen density
    val scrollFriction = density.density * 386.0878f * 160.0f * 0.84f

    /**
     * Distance is initialVelocity * scrollFriction * exp(rate / (rate - 1) * L), and the duration
     * in milliseconds is 1000 * exp(L / (rate - 1)), where L comes from computeDeceleration.
     */
    fun flingInfo(velocity: Float): FlingInfo {
        val splineDeceleration = computeDeceleration(velocity)
        val decelMinusOne = decelerationRate - 1.0
        return FlingInfo(
            velocity,
            (initialVelocity * scrollFriction * exp(decelerationRate / decelMinusOne * splineDeceleration)).toFloat(),
            (1000.0 * exp(splineDeceleration / decelMinusOne)).toLong()
        )
    }

    fun computeDeceleration(velocity: Float): Double {
        // A velocity of zero gives ln(0), which is negative infinity.
        return kotlin.math.ln((FlingCalculator.INFLEXION * abs(velocity)).toDouble() / (scrollFriction * initialVelocity))
    }

    data class FlingInfo(val initialVelocity: Float, val distance: Float, val duration: Long)
}
