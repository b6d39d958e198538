package work.connect.w.feature.common.search.suggestions.ui.view.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.ColorPalette
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing

/**
 * The cross icon is in the tree only while visible is true, so a hidden field cannot be cleared by
 * tapping. searchText is taken but never read here.
 */
@Composable
fun EndFieldIcon(
    visible: Boolean,
    searchText: String,
    clearTextField: () -> Unit,
) =
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // contentDescription is null, so screen readers get no label for the clear action.
        Icon(
            painter = painterResource(R.drawable.ic_cross),
            contentDescription = null,
            modifier = Modifier
                .padding(start = MaterialTheme.spacing.small)
                .clickable { clearTextField() },
            tint = ColorPalette.paletteColor16
        )
    }
