package ui.shape

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Object containing predefined [RoundedCornerShape] instances. */
object RoundedCornerShapes {
    /** A rounded corner shape with a 50% corner size on all corners (pill shape). */
    val defaultShape: RoundedCornerShape =
        CornerSizes.percentOf(50).let { corner ->
            RoundedCornerShape(
                corner,
                corner,
                corner,
                corner
            )
        }

    /** Creates a [RoundedCornerShape] with all corners having the same [size] in dp. */
    fun ofSize(
        size: Dp,
    ): RoundedCornerShape = CornerSizes.dpOf(size).let { corner -> RoundedCornerShape(corner, corner, corner, corner) }

    /**
     * Creates a [RoundedCornerShape] with individual corner sizes defined in dp.
     * Any unspecified corner sizes will default to 0.dp.
     */
    fun ofCorners(
        topStart: Dp = 0.dp,
        topEnd: Dp = 0.dp,
        bottomEnd: Dp = 0.dp,
        bottomStart: Dp = 0.dp,
    ): RoundedCornerShape = RoundedCornerShape(
        topStart = CornerSizes.dpOf(topStart),
        topEnd = CornerSizes.dpOf(topEnd),
        bottomEnd = CornerSizes.dpOf(bottomEnd),
        bottomStart = CornerSizes.dpOf(bottomStart)
    )
}
