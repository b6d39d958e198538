/*
 * Treats values as already in XYZ, so both conversions pass the first three components through
 * clamp in place and return the same array, with bounds matching the reported minimum of -2 and
 * maximum of 2.
 */
package color.space

import result.coerceBetween

internal class TwoUnitClamp(
    name: String,
    id: Int
) : ClampableColorSpace(name, ColorSpaces.defaultModel, id) {
    override fun toXyz(v: FloatArray): FloatArray {
        v[0] = clamp(v[0])
        v[1] = clamp(v[1])
        v[2] = clamp(v[2])
        return v
    }

    override fun fromXyz(v: FloatArray): FloatArray {
        v[0] = clamp(v[0])
        v[1] = clamp(v[1])
        v[2] = clamp(v[2])
        return v
    }

    override fun getMaxValue(component: Int): Float {
        return 2f
    }

    override fun getMinValue(component: Int): Float {
        return -2f
    }

    fun clamp(v: Float): Float = coerceBetween(v, -2f, 2f)

}
