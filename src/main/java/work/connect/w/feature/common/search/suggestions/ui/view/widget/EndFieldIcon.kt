package work.connect.w.feature.common.search.suggestions.ui.view.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.a
import androidx.compose.animation.f
import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import b1.I
import app.theme.ColorPalette
import j1.m0
import t6.j_2
import w0.e_2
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
        enter = a(),
        exit = f()
    ) {
        // contentDescription is null, so screen readers get no label for the clear action.
        Icon(
            painter = I(R.drawable.ic_cross),
            contentDescription = null,
            modifier = e_2
                .m0(start = j_2.spacing.iconPadding)
                .clickable { clearTextField() },
            tint = ColorPalette.paletteColor16
        )
    }
