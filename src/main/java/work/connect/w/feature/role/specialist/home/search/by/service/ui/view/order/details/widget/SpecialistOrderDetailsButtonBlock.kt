/*
 * Lays out the action buttons for a specialist's order details screen: an optional propose button
 * above a close button, stacked in a column with small theme spacing. The propose button appears
 * only when a propose callback is given, and its progress state comes from the visible flag. The
 * close button is shown whenever this block is composed and calls the back callback.
 */
package work.connect.w.feature.role.specialist.home.search.by.service.ui.view.order.details.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithProgress
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import app.theme.ColorPalette

/**
 * visible does not control visibility; it is forwarded as inProgress to the propose button, and a
 * null onProposeClick is what hides that button.
 */
@Composable
internal fun SpecialistOrderDetailsButtonBlock(
    visible: Boolean = false,
    onProposeClick: (() -> Unit)? = null,
    onBackClick: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(vertical = MaterialTheme.spacing.small),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
    ) {
        // Showing and hiding animate when the callback switches between null and non-null across
        // recompositions.
        AnimatedVisibility(
           visible = onProposeClick != null,
        ) {
            // The safe call leaves the click a no-op if the callback has become null while the
            // button is still animating out.
            ButtonWithProgress(
                text = stringResource(id = R.string.propose_cooperation),
                inProgress = visible,
                onClick = {
                    onProposeClick?.invoke()
                },
            )
        }

        // Outlined style: primary-coloured text on an onPrimary background with a 1dp palette
        // border.
        ButtonWithText(
            text = stringResource(id = R.string.close),
            onClick = { onBackClick() },
            contentColor = MaterialTheme.colors.primary,
            backgroundColor = MaterialTheme.colors.onPrimary,
            border = BorderStroke(1.dp, ColorPalette.paletteColor07)
        )
    }
}
