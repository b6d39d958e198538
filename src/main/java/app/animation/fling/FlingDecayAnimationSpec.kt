/*
 * Adapts FlingDecay and FlingCalculator to Compose's FloatDecayAnimationSpec. Each call recomputes
 * the fling's distance and duration from the initial velocity, turns the play time into a fraction
 * of that duration, and reads the spline coefficient at that fraction. The sign of the initial
 * velocity sets the direction.
 */
package app.animation.fling

import androidx.compose.ui.unit.Density
import kotlin.math.exp
import kotlin.math.sign
import androidx.compose.animation.core.FloatDecayAnimationSpec as u_2

internal class FlingDecayAnimationSpec(density: Density) : u_2 {
    /**
     * The file-level scrollFriction taken from ViewConfiguration is passed as FlingDecay's
     * initialVelocity.
     */
    private val flingDecay = FlingDecay(scrollFriction, density)

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float {
        val playTime = playTimeNanos / 1000000L
        val info = flingDecay.flingInfo(initialVelocity)
        // Whole milliseconds divided by the duration: 150 ms into a 600 ms fling gives 0.25. A
        // duration of zero or less jumps to fraction 1, which computeFling maps to the end.
        val totalTime = if (info.duration > 0) playTime / info.duration.toFloat() else 1f
        val velocityCoefficient = FlingCalculator.computeFling(totalTime).velocityCoefficient
        // The coefficient is per unit of fraction, so distance / duration scales it to
        // per-millisecond and times 1000 gives per-second velocity.
        return sign(info.initialVelocity) * velocityCoefficient * info.distance / info.duration * 1000.0f
    }

    override val absVelocityThreshold: Float = 0f

    override fun getDurationNanos(initialValue: Float, initialVelocity: Float): Long {
        // Uses the same formula as FlingInfo.duration, truncated to whole milliseconds before
        // conversion to nanoseconds.
        return (1000.0 * exp(
            flingDecay.computeDeceleration(initialVelocity) / (decelerationRate - 1.0)
        )).toLong() * 1000000L
    }

    override fun getTargetValue(initialValue: Float, initialVelocity: Float): Float {
        val duration =
            exp(decelerationRate / (decelerationRate - 1.0) * flingDecay.computeDeceleration(initialVelocity))
        // The distance is built from flingDecay's own initialVelocity and friction; the call's
        // velocity enters only through the logarithm term.
        val distance = flingDecay.initialVelocity * flingDecay.scrollFriction * duration
        return initialValue + sign(initialVelocity) * distance.toFloat()
    }

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float {
        val playTime = playTimeNanos / 1000000L
        val info = flingDecay.flingInfo(initialVelocity)
        val totalTime = if (info.duration > 0) playTime / info.duration.toFloat() else 1f
        val distanceCoefficient = FlingCalculator.computeFling(totalTime).distanceCoefficient
        return initialValue +
                sign(info.initialVelocity) * info.distance * distanceCoefficient
    }
}
