/*
 * Builds a 101-entry spline table once, when the object is first used, and answers fling lookups
 * from it: computeFling turns a time fraction into a distance coefficient and a velocity
 * coefficient by linear interpolation between neighbouring entries. The init block finds each
 * table value by bisection on a cubic curve.
 */
package app.animation.fling

internal object FlingCalculator {
    val INFLEXION = 0.35f
    private val START_TENSION = 0.5f
    private val END_TENSION = 1.0f
    /**
     * With the constants above, P1 = 0.5 * 0.35 = 0.175 and P2 = 1 - 0.65 = 0.35.
     */
    private val P1 = START_TENSION * INFLEXION
    private val P2 = 1.0f - END_TENSION * (1.0f - INFLEXION)

    private val splinePositions = FloatArray(101)
    private val splineTimes = FloatArray(101)

    init {
        // Fills the spline tables by bisection for each of the 100 sample points
        var xMin = 0.0f
        var yMin = 0.0f
        // xMin and yMin are not reset between samples, so each bisection starts from the previous
        // root, which relies on the curves rising as alpha rises.
        for (i in 0 until 100) {
            val alpha = i.toFloat() / 100
            var xMax = 1.0f
            var x: Float
            var coef: Float
            while (true) {
                x = xMin + (xMax - xMin) / 2.0f
                coef = 3.0f * x * (1.0f - x)
                // Cubic Bézier in x with control values 0, P1, P2 and 1.
                val tx = coef * ((1.0f - x) * P1 + x * P2) + x * x * x
                // Stops once the curve value is within 1e-5 of the target alpha.
                if (Math.abs(tx - alpha) < 1E-5) break
                if (tx > alpha) xMax = x else xMin = x
            }
            splinePositions[i] = coef * ((1.0f - x) * START_TENSION + x) + x * x * x

            var yMax = 1.0f
            while (true) {
                x = yMin + (yMax - yMin) / 2.0f
                coef = 3.0f * x * (1.0f - x)
                val dy = coef * ((1.0f - x) * START_TENSION + x) + x * x * x
                if (Math.abs(dy - alpha) < 1E-5) break
                if (dy > alpha) yMax = x else yMin = x
            }
            splineTimes[i] = coef * ((1.0f - x) * P1 + x * P2) + x * x * x
        }
        // The last entry is pinned to 1 so that fraction 1 maps to the full distance.
        splineTimes[100] = 1.0f
        splinePositions[100] = splineTimes[100]
    }

    /**
     * Example: fraction 0.257 gives i = 25, t = 0.25 and tNext = 0.26, so the velocity is (p[26] -
     * p[25]) / 0.01 and the position is 0.007 * velocity + p[25]. A fraction of 1 or more skips
     * the table and returns position 1 with velocity 0.
     */
    fun computeFling(fraction: Float): FlingResult {
        val position: Float
        val velocityCoefficient: Float
        val xf = fraction
        val pos = 100 * xf
        val i = pos.toInt()

        if (i < 100) {
            val t = i.toFloat() / 100
            val tNext = ((i + 1).toFloat()) / 100
            val distanceStart = splinePositions[i]
            val distanceNext = splinePositions[i + 1]

            // Linear interpolation between the neighbouring table entries
            velocityCoefficient = (distanceNext - distanceStart) / (tNext - t)
            position = (xf - t) * velocityCoefficient + distanceStart
        } else {
            position = 1.0f
            velocityCoefficient = 0.0f
        }
        return FlingResult(position, velocityCoefficient)
    }

    data class FlingResult(val distanceCoefficient: Float, val velocityCoefficient: Float)
}
