/*
 * Provides a reusable search icon composable, padded at its end by the theme's small spacing and
 * tinted with a fixed palette color.
 */
package work.connect.w.common.support.list.ui

import androidx.compose.material.MaterialTheme
import work.connect.w.core.base.view.theme.spacing
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.ColorPalette
import work.connect.w.R

/**
 * With a null content description, accessibility services treat the icon as decorative and do not
 * announce it.
 */
val searchIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_icon_search),
        contentDescription = null,
        modifier = Modifier
            .padding(end = MaterialTheme.spacing.small),
        tint = ColorPalette.paletteColor16
    )
}
