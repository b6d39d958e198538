/*
 * Draws the header row of an order card: a title on the left, then a user count with its icon, an
 * optional edit icon and a delete icon on the right. The caller decides whether editing is offered
 * and supplies both click callbacks. The row keeps no state of its own and only forwards taps on
 * the edit and delete icons to those callbacks.
 */
package work.connect.w.feature.role.customer.order_details_ui.ui.info.view.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing

@Composable
fun OrderCardHeader(
    showEditOrder: Boolean,
    goToEditScreen: () -> Unit,
    deleteOrder: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title has weight 1 and the spacer after it has weight 2. Once the fixed-width count
        // and icons are measured, the width left over is split one third to the title and two
        // thirds to empty space, so a long title wraps within its third.
        Text(
            text = stringResource(R.string.about_order),
            modifier = Modifier
                .wrapContentWidth()
                .padding(
                    top = MaterialTheme.spacing.large,
                    bottom = MaterialTheme.spacing.medium
                )
                .weight(1f),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.h4,
        )
        Spacer(modifier = Modifier.weight(2f))
        // The count shown is always the literal 1, since no parameter feeds it. Its extraLarge top
        // padding is larger than the title's, and the row centres each child with its padding, so
        // the count sits lower than the title.
        Text(
            text = "1",
            modifier = Modifier
                .wrapContentWidth()
                .padding(
                    top = MaterialTheme.spacing.extraLarge,
                    bottom = MaterialTheme.spacing.medium
                ),
            color = ColorPalette.paletteColor15,
            style = MaterialTheme.typography.h6,
        )
        // The extraSmall start padding keeps this icon close to the count. The medium end padding
        // separates it from whichever icon comes next.
        Image(
            painter = painterResource(
                id = R.drawable.ic_users_count,
            ),
            contentDescription = stringResource(R.string.user_count_description),
            modifier = Modifier.padding(
                start = MaterialTheme.spacing.extraSmall,
                top = MaterialTheme.spacing.extraLarge,
                end = MaterialTheme.spacing.medium,
                bottom = MaterialTheme.spacing.medium
            ),
        )
        // When showEditOrder is false, the edit icon is left out of the row rather than hidden.
        // The delete icon then moves left into its place, and no edit tap target remains.
        if (showEditOrder)
            // Padding comes before clickable, so only the icon's own bounds respond to taps, not
            // the space around it.
            Image(
                painter = painterResource(
                    id = R.drawable.ic_edit_order,
                ),
                contentDescription = stringResource(R.string.edit_order),
                modifier = Modifier
                    .padding(
                        top = MaterialTheme.spacing.extraLarge,
                        end = MaterialTheme.spacing.medium,
                        bottom = MaterialTheme.spacing.medium
                    )
                    .clickable(
                        onClick = { goToEditScreen() }
                    ),
            )
        // This icon has its own content description, so screen readers announce it apart from
        // the edit icon.
        Image(
            painter = painterResource(
                id = R.drawable.ic_delete_order,
            ),
            contentDescription = stringResource(R.string.delete),
            modifier = Modifier
                .padding(
                    top = MaterialTheme.spacing.extraLarge,
                    bottom = MaterialTheme.spacing.medium
                )
                .clickable(
                    onClick = { deleteOrder() }
                ),
        )
    }
}
