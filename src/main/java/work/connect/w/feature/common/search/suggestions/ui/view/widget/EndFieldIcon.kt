/*
 * Shows a cross icon at the end of a search field. The icon animates in and out as visible changes
 * and calls clearTextField when it is tapped.
 */
package work.connect.w.feature.common.search.suggestions.ui.view.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn as a
import androidx.compose.animation.fadeOut as f
import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource as I
import app.theme.ColorPalette
import androidx.compose.foundation.layout.padding as m0
import androidx.compose.material.MaterialTheme as j_2
import androidx.compose.ui.Modifier as e_2
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing

/**
 * visible is the only input that decides whether the icon is on screen. A tap runs the callback
 * directly. contentDescription is null, so no spoken label is attached to the icon.
 */
@Composable
fun EndFieldIcon(
    visible: Boolean,
    searchText: String,
    clearTextField: () -> Unit,
) =
    AnimatedVisibility(
        visible = visible,
        enter = a(),
        exit = f()
    ) {
        Icon(
            painter = I(R.drawable.ic_cross),
            contentDescription = null,
            modifier = e_2
                .m0(start = j_2.spacing.small)
                .clickable { clearTextField() },
            tint = ColorPalette.paletteColor16
        )
    }
