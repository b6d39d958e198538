/*
 * Holds a dp spacing scale with default steps.
 */
package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class Spacing constructor (
    val smallSpacing: Dp = 4.dp,
    val halfNormalSpacing: Dp = 8.dp,
    val normalSpacing: Dp = 16.dp,
    val smallMediumSpacing: Dp = 24.dp,
    val mediumSpacing: Dp = 32.dp,
    val baseMediumSpacing: Dp = 42.dp
) {
    // The names most screens read the steps by.
    val extraSmall: Dp get() = smallSpacing
    /**
     * These aliases are getters, so a copy() with new steps changes them too.
     */
    val small: Dp get() = halfNormalSpacing
    /**
     * medium and normal both read normalSpacing, so they always agree.
     */
    val medium: Dp get() = normalSpacing
    val normal: Dp get() = normalSpacing
    val large: Dp get() = smallMediumSpacing
    val extraLarge: Dp get() = mediumSpacing
}
