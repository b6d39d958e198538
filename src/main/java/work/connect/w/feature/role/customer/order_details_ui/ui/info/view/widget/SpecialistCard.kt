/*
 * Shows the specialist assigned to a customer's order as a card. The top part has the avatar with
 * an online marker, the name as a button, and the proposed price. Below it come the description
 * and then one of two things: rating stars when the order is completed, or otherwise an optional
 * chat button. SpecialistCard is the public entry point and stacks PersonalInformation above
 * CardContent. Nothing holds state: all data comes from the Task, and the two callbacks are passed
 * down unchanged to the buttons that fire them.
 */
package work.connect.w.feature.role.customer.order_details_ui.ui.info.view.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import orders2.Specialist
import orders2.Task
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.image.Image as NetworkImage
import work.connect.w.feature.common.common_ui.widget.user.status.UserStatusIndicator
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

/**
 * Lays out the lower part of the card: the description, then one block picked from status and
 * canChat.
 */
@Composable
private fun CardContent(
    task: Task,
    status: OrderStatus,
    canChat : Boolean,
    onChatClick: (String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
      Text(
            text = task.specialist.description,
            color = ColorPalette.paletteColor17,
            style = MaterialTheme.typography.body1
        )

        // COMPLETED is checked first, so a completed order never shows the chat button even when
        // canChat is true; with any other status and canChat false, only the description appears.
        if (status == OrderStatus.COMPLETED) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.your_point),
                    style = MaterialTheme.typography.body1
                )

                // There are always five star slots, and slot i is filled when i <= rating. For
                // example, a rating of 3 fills stars 1 to 3 and leaves 4 and 5 unselected. A
                // rating of 0 or below fills none, and one of 5 or above fills all five.
                for (i in 1..5) {
                    Image(
                        painter = painterResource(
                            id = if (i <= task.specialist.rating) {
                                R.drawable.ic_estimate_star
                            } else {
                                R.drawable.ic_yellow_unselected_star
                            }
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxHeight()
                            .align(Alignment.Top)

                    )
                }
            }
        }
        else if(canChat){
            // onClick builds its lambda from the task in this composition, so the chatId passed on
            // is the one from the most recent recomposition.
            ButtonWithText(
                text = stringResource(R.string.go_to_chat),
                contentColor = MaterialTheme.colors.surface,
                backgroundColor = MaterialTheme.colors.primary,
                border = BorderStroke(1.dp, MaterialTheme.colors.secondary),
                onClick = {
                    onChatClick.invoke(task.chatId)
                }
            )
        }

    }
}

@Composable
private fun PersonalInformation(
    task: Task,
    openSpecialistQuestionnaire: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The avatar is drawn first and its info column sits to its right, both centred vertically
        // in the row.
        SpecialistAvatar(specialist = task.specialist)
        SpecialistInfo(task, openSpecialistQuestionnaire)

    }
}

@Composable
fun SpecialistAvatar(specialist: Specialist) {
    // The Box fits the padded avatar, so the TopEnd indicator overlaps the avatar's top-right edge
    // and does not float outside it.
    Box(
        modifier = Modifier.padding(top = MaterialTheme.spacing.medium),
        contentAlignment = Alignment.Center
    ) {
        NetworkImage(
            imageVO = specialist.imageUrl,
            modifier = Modifier
                .size(dimensionResource(R.dimen.avatar_size))
                .clip(CircleShape)
        )

        // The online marker is added only when isOnline is true, so offline specialists show the
        // bare avatar.
        if (specialist.isOnline) {
            UserStatusIndicator(
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }
    }
}

@Composable
fun SpecialistCard(
    task: Task,
    status: OrderStatus,
    canChat: Boolean,
    openSpecialistQuestionnaire: () -> Unit,
    onClick: (String) -> Unit
) {
        // clip comes before background so the surface fill takes the large shape. padding comes
        // after background, so it insets the content inside the filled area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.large)
                .background(MaterialTheme.colors.surface)
                .padding(MaterialTheme.spacing.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PersonalInformation(task, openSpecialistQuestionnaire)
            // The card's onClick is handed on as onChatClick, so callers receive the task's chatId
            // and not a click with no argument.
            CardContent(
                task = task,
                status = status,
                canChat = canChat,
                onChatClick = onClick
            )
        }
    }


@Composable
private fun SpecialistInfo(
    task: Task,
    onClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        horizontalAlignment = Alignment.Start

    ) {

        // Tapping the name runs the questionnaire callback; the card has no other path to it.
        TextButton(
            onClick = { onClick() },
        ) {
            Text(
                text = task.specialist.fullName,
                style = MaterialTheme.typography.subtitle1,
                color = MaterialTheme.colors.primary
            )
        }
        // The price is turned into a string and formatted through the sign_of_currency resource,
        // so the currency layout comes from resources.
        Text(
            text = stringResource(
                id = R.string.sign_of_currency,
                task.priceProposal.price.toString()
            ),
            color = ColorPalette.paletteColor17,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body1

        )

    }
}
