/*
 * Lays out the favourite-user action row: a connect button and, when given, a questionnaire button
 * side by side across the full width. Both buttons get their height from the same dimension
 * resource and a weight of 1f. With both present, each takes half the width minus the small
 * spacing. When the connect button is alone, it fills the row.
 */
package work.connect.w.feature.common.favourite.ui.view.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import androidx.compose.material.MaterialTheme
import app.theme.ColorPalette

@Composable
fun NavigationButtonBlock(connectWithUser: () -> Unit, onQuestionnaire: (() -> Unit)? = null) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each tap calls connectWithUser. Nothing is stored here, so the caller decides what
        // connecting does.
        ButtonWithText(
            text = stringResource(R.string.connect_with_favorite_user),
            modifier = Modifier.height(dimensionResource(R.dimen.favorite_buttons_height)).weight(1f),
            onClick = { connectWithUser() }
        )
        // The questionnaire button is only shown when a handler is given.
        onQuestionnaire?.let {
            // Uses the primary and onPrimary colours with a 2dp palette border, and a tap runs the
            // non-null handler captured by let.
            ButtonWithText(
                text = stringResource(R.string.favorite_user_questionnaire),
                modifier = Modifier.height(dimensionResource(R.dimen.favorite_buttons_height)).weight(1f),
                onClick = { it() },
                backgroundColor = MaterialTheme.colors.primary,
                contentColor = MaterialTheme.colors.onPrimary,
                border = BorderStroke(2.dp, ColorPalette.paletteColor13)
            )
        }
    }
}
