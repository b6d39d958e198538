/*
 * Holds two reusable composable icon lambdas, a search icon and a clear-text icon, and neither
 * icon has a content description.
 */
package work.connect.w.feature.common.favourite.ui.view.list.filter

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import androidx.compose.material.MaterialTheme

internal object ComposableSingletonsFavoriteFilterScreenKt {
    /**
     * Search icon, padded at its end by the theme's small spacing and tinted with paletteColor16.
     */
    @JvmStatic
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_icon_search),
            null,
            Modifier.padding(end = MaterialTheme.spacing.small),
            ColorPalette.paletteColor16
        )
    }

    /**
     * Clear-text icon with the default modifier, tinted with paletteColor14 through the named tint
     * argument.
     */
    @JvmStatic
    val `lambda-2`: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_clear_text_field),
            null,
            tint = ColorPalette.paletteColor14
        )
    }
}
