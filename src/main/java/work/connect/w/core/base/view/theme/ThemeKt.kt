package work.connect.w.core.base.view.theme

import android.content.res.Configuration
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Shapes
import app.theme.Spacing

/**
 * Only these slots are set; every other slot keeps the lightColors default.
 */
val colors: Colors = lightColors(
    primary = ColorPalette.paletteColor07,
    primaryVariant = ColorPalette.paletteColor03,
    secondary = ColorPalette.paletteColor18,
    secondaryVariant = ColorPalette.paletteColor13,
    surface = ColorPalette.paletteWhite,
    error = ColorPalette.paletteColor01,
    onPrimary = ColorPalette.paletteWhite,
    onSecondary = ColorPalette.paletteWhite,
    onSurface = ColorPalette.paletteColor09
)

/**
 * A custom MaterialTheme composable that uses our own values by default.
 *
 * @param isDarkTheme Determines whether the app is using a dark theme or not.
 * @param content A composable function for the application UI to be drawn on.
 */
@Composable
fun AppTheme(
    isDarkTheme: Boolean = LocalConfiguration.current.uiMode and
        Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES,
    content: @Composable () -> Unit
) = CompositionLocalProvider(LocalSpacing provides Spacing()) {
    // isDarkTheme is never read here, so the same light colors are used in night mode too.
    MaterialTheme(
        colors = colors,
        typography = AppTypography.typography,
        shapes = Shapes.cornerShapes
    ) {
        // Content runs inside both providers, so it sees LocalSpacing and the theme values.
        content()
    }
}
