/*
 * Draws a customer card in Compose: a surface-styled column with a top row holding the avatar and
 * the customer's full name, followed by a "last message" label and an optional go-to-chat button.
 * CustomerCard sends the customer and the questionnaire callback to PersonalInformation, and sends
 * the chat callback to CustomerContent. No state is held, so everything shown comes from the
 * parameters on each recomposition.
 */
package work.connect.w.feature.role.specialist.order.order.details.ui.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import customer2.Customer
import modifiers.dialogSurface
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.image.Image
import work.connect.w.feature.common.common_ui.widget.user.status.UserStatusIndicator

/**
 * An UI component showing customers avatar.
 */
@Composable
fun CustomerAvatar(customer: Customer) {
    Box(
        modifier = Modifier.padding(top = MaterialTheme.spacing.small),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            imageVO = customer.avatar,
            modifier = Modifier
                .size(dimensionResource(R.dimen.avatar_size))
                .clip(CircleShape)
        )
        // The indicator is a later child of the Box, so it draws over the image, aligned to the
        // bottom-right corner.
        if (customer.isOnline) {
            UserStatusIndicator(modifier = Modifier.align(Alignment.BottomEnd))
        }
    }
}

/**
 * Passing null for onGoToChatClick, the default, hides the chat button, while
 * openCustomerQuestionnaire must always be supplied.
 */
@Composable
fun CustomerCard(
    customer: Customer,
    onGoToChatClick: kotlin.Function0<Unit>? = null,
    openCustomerQuestionnaire: () -> Unit,
) {
    // The full-width, clipped modifier is passed into dialogSurface, and the large padding is
    // chained onto the modifier it returns.
    Column(modifier = MaterialTheme.dialogSurface(
        Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.small)
    ).padding(MaterialTheme.spacing.large)
    ) {
        PersonalInformation(customer, openCustomerQuestionnaire)
        CustomerContent(onGoToChatClick)
    }
}

@Composable
fun CustomerContent(onGoToChatClick: kotlin.Function0<Unit>? = null) {
    Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium), horizontalAlignment = Alignment.Start) {
        Text(text = "last message", style = MaterialTheme.typography.h4, color = ColorPalette.paletteColor17)
        // Visibility follows the callback's null-ness, so switching it between null and non-null
        // animates the button in or out; the click handler still uses a safe call because the
        // lambda captures the nullable value.
        AnimatedVisibility(visible = onGoToChatClick != null) {
            // Scoping to the theme colors lets the button use onPrimary for its fill, onSurface
            // for its content and a 1dp primary-colored border.
            with(MaterialTheme.colors) {
                ButtonWithText(
                    text = stringResource(R.string.go_to_chat),
                    backgroundColor = onPrimary,
                    contentColor = onSurface,
                    border = BorderStroke(1.dp, primary),
                    onClick = { onGoToChatClick?.invoke() }
                )
            }
        }
    }
}

@Composable
fun PersonalInformation(customer: Customer, onClick: () -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small), verticalAlignment = Alignment.Top) {
        CustomerAvatar(customer)
        TextButton(
            onClick = { onClick() },
        ) {
            // The name is firstName, one space and lastName, so an empty lastName leaves a
            // trailing space; tapping it runs the questionnaire callback.
            Text(
                text = customer.firstName + " " + customer.lastName, style = MaterialTheme.typography.h3,
            )
        }
    }

}
