/*
 * Places content within a larger space by bias. A bias of -1 sits on the start or top edge, 0
 * centers the content, and 1 sits on the end or bottom edge. The two-axis align works on packed
 * sizes. The nested classes handle one axis each and pass half the leftover space to
 * HomeScreenScopeHelper.offsetForBias.
 */
package ui.layout

import androidx.compose.ui.unit.LayoutDirection
import helpers.HomeScreenScopeHelper
import units.PackedSize
import util.packInts
import util.roundToInt

class BiasAlignment(
    val horizontalBias: Float,
    val verticalBias: Float
) : Alignment {


    override fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
        // This is half the leftover space on each axis, and it becomes negative when the content
        // is larger than the space.
        val centerX = (PackedSize.width(space) - PackedSize.width(size)).toFloat() / 2f
        val centerY = (PackedSize.height(space) - PackedSize.height(size)).toFloat() / 2f

        // In right-to-left layouts the horizontal bias is mirrored so that Start stays on the
        // leading edge. The vertical bias is never flipped.
        val resolvedHorizontalBias = if (layoutDirection == LayoutDirection.Ltr) {
            horizontalBias
        } else {
            -1 * horizontalBias
        }

        // For example, with space width 100 and size 40, centerX is 30. Bias -1 then gives 0, bias
        // 0 gives 30 and bias 1 gives 60. In right-to-left, a bias of -1 becomes 1 and gives 60.
        val x = centerX * (1 + resolvedHorizontalBias)
        val y = centerY * (1 + verticalBias)

        return packInts(roundToInt(x), roundToInt(y))
    }

    /**
     * Two instances are equal when both biases match, which agrees with hashCode combining the
     * same two values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BiasAlignment) return false

        if (horizontalBias != other.horizontalBias) return false
        if (verticalBias != other.verticalBias) return false

        return true
    }

    override fun hashCode(): Int {
        var result = horizontalBias.hashCode()
        result = 31 * result + verticalBias.hashCode()
        return result
    }

    override fun toString(): String {
        return "BiasAlignment(horizontalBias=$horizontalBias, verticalBias=$verticalBias)"
    }

    class Horizontal(val bias: Float) : Alignment.Horizontal {
        override fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int {
            // The bias is mirrored for right-to-left, just as in the two-axis align.
            val resolvedHorizontalBias = if (layoutDirection == LayoutDirection.Ltr) {
                bias
            } else {
                -1 * bias
            }
            val centerX = (space - size).toFloat() / 2
            return HomeScreenScopeHelper.offsetForBias(1, resolvedHorizontalBias, centerX)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Horizontal) return false

            if (bias != other.bias) return false

            return true
        }

        override fun hashCode(): Int {
            return bias.hashCode()
        }

        override fun toString(): String {
            return "Horizontal(bias=$bias)"
        }


    }

    class Vertical(val bias: Float) : Alignment.Vertical {
        override fun align(size: Int, space: Int): Int {
            // No layout direction is involved here, so the bias is used as given.
            val centerY = (space - size).toFloat() / 2
            return HomeScreenScopeHelper.offsetForBias(1, bias, centerY)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Vertical) return false

            if (bias != other.bias) return false

            return true
        }

        override fun hashCode(): Int {
            return bias.hashCode()
        }

        override fun toString(): String {
            return "Vertical(bias=$bias)"
        }
    }
}
