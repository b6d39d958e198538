/*
 * Builds a single Material Typography when AppTypography is first accessed. It uses a two-face SF
 * Pro Display family as the default and thirteen text styles. None of the styles sets its own
 * fontFamily, so Typography applies the default family to every one of them. The styles are passed
 * by position, so their order alone decides which Material role each one fills.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import work.connect.w.R

object AppTypography {
    /**
     * Assigned once in init and read-only afterwards.
     */
    val typography: Typography

    /**
     * In positional order, the styles map to h1 through h6 (28, 22, 20, 17, 12 and 10sp), then
     * subtitle1, subtitle2, body1, body2, button, caption and overline. For example, the ninth
     * style, 16sp Normal with 0.5sp spacing, becomes body1. The last style, 12sp SemiBold with 1sp
     * spacing, becomes overline. Swapping two arguments silently swaps their roles, with no
     * compile error.
     */
    init {
        // Regular face plus a medium face tagged with weight FontWeight.Medium, so styles asking for other
        // weights resolve against these two files.
        val sfProDisplay = FontFamily(
            listOf(
                Font(R.font.sf_pro_display_regular),
                Font(R.font.sf_pro_display_medium, FontWeight.Medium)
            )
        )

        // Default font family first, then the text styles in constructor order
        typography = Typography(
            sfProDisplay,
            TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 28.sp,
                letterSpacing = 0.sp,
            ),
            TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 22.sp,
                letterSpacing = 0.sp,
            ),
            TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 20.sp,
                letterSpacing = 0.sp,
            ),
            TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 17.sp,
                letterSpacing = 0.sp,
            ),
            TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 12.sp,
                letterSpacing = 0.sp,
            ),
            TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 10.sp,
                letterSpacing = 0.sp,
            ),
            TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 15.sp,
                letterSpacing = 0.15.sp
            ),
            TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 13.sp,
                letterSpacing = 0.1.sp
            ),
            TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                letterSpacing = 0.5.sp
            ),
            TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                letterSpacing = 0.25.sp
            ),
            TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp,
                letterSpacing = 1.25.sp
            ),
            TextStyle(
                fontWeight = FontWeight.Medium,
                fontSize = 11.sp,
                letterSpacing = 0.4.sp
            ),
            TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 12.sp,
                letterSpacing = 1.sp,
            ),
        )
    }
}
