/*
 * Draws one specialist as a rounded card for a customer-facing list. SpecialistsListContent stacks
 * ProfileInfo, StatisticsInformation and NavigationBlock inside the card, with dividers between
 * them. Each part reads from the same specialist object and keeps no state of its own, so what it
 * shows follows that object on every recomposition. Navigation is handed to the caller's lambdas,
 * and whether a nullable lambda is null decides whether the connect button is shown.
 */
package work.connect.w.feature.role.customer.specialists.ui.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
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
import androidx.compose.ui.text.style.TextAlign
import app.theme.ColorPalette
import specialist.Specialist as SpecialistItem
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.status.UserStatus
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithProgress
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.image.Image
import work.connect.w.feature.common.common_ui.widget.user.status.UserStatusIndicator

/**
 * Lays out a title and two full-width buttons. The outlined button is always present and calls
 * goToDordeRa. The filled button appears only while goToUserQuestionnaire is non-null, and its
 * progress state follows specialistItem.isLoading.
 */
@Composable
fun NavigationBlock(
    specialistItem: SpecialistItem,
    goToDordeRa: () -> Unit,
    goToUserQuestionnaire: (() -> Unit)?,
) {
    Column(
        modifier = Modifier
            .padding(top = dimensionResource(R.dimen.general_spacing)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = specialistItem.navigationTitle,
            color = ColorPalette.paletteColor15,
            style = MaterialTheme.typography.h6,
        )
        Spacer(modifier = Modifier.padding(dimensionResource(R.dimen.general_spacing)))

        // The label comes from the R.string.blank resource. The onClick wrapper calls the callback
        // that was passed in for this composition.
        ButtonWithText(text = stringResource(R.string.blank), modifier = Modifier.fillMaxWidth(), border = BorderStroke(dimensionResource(R.dimen.button_border), MaterialTheme.colors.primary), contentColor = MaterialTheme.colors.onSurface, backgroundColor = MaterialTheme.colors.onSecondary, onClick = { goToDordeRa.invoke() })

        Spacer(modifier = Modifier.padding(dimensionResource(R.dimen.profile_info_item_spacer)))

        // Visibility depends only on the null check and is not a type check, so the callback stays
        // nullable inside the content. The safe call below is required, and during the exit
        // animation the still-drawn button does nothing when tapped.
        AnimatedVisibility(visible = goToUserQuestionnaire != null) {
            ButtonWithProgress(
                text = stringResource(R.string.connect_with_user),
                inProgress = specialistItem.isLoading,
                modifier = Modifier.fillMaxWidth(),
                contentColor = MaterialTheme.colors.onPrimary,
                backgroundColor = MaterialTheme.colors.primary,
                onClick = { goToUserQuestionnaire?.invoke() },
            )
        }
    }
}

@Composable
fun ProfileInfo(
    specialistItem: SpecialistItem,
    goToUserQuestionnaire: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
    ) {
        // The Box overlays the status indicator on the avatar's bottom-end corner. The indicator
        // is drawn only for UserStatus.ONLINE, and every other status shows the bare avatar.
        Box(contentAlignment = Alignment.TopStart, modifier = Modifier.padding(top = MaterialTheme.spacing.small)) {
            Image(
                imageVO = specialistItem.avatarUri,
                modifier = Modifier
                    .size(dimensionResource(R.dimen.avatar_size))
                    .clip(CircleShape),
            )
            if (specialistItem.status == UserStatus.ONLINE) {
                UserStatusIndicator(
                    modifier = Modifier.align(Alignment.BottomEnd),
                )
            }
        }

        Spacer(modifier = Modifier.padding(MaterialTheme.spacing.small))

        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier,
        ) {
            // The name is a TextButton, so tapping it runs the same goToUserQuestionnaire
            // callback. First and last names are joined by one space; for example, an empty
            // lastName renders as "Anna " with a trailing space.
            TextButton(
                onClick = { goToUserQuestionnaire.invoke() },
            ) {
                Text(
                    text = "${specialistItem.firstName} ${specialistItem.lastName}",
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.subtitle1,
                )
            }

            // Shows the first profession, or an empty line when the professions list is empty.
            Text(
                text = specialistItem.professions.firstOrNull()?.title ?: "",
                style = MaterialTheme.typography.h6,
                color = ColorPalette.paletteColor14,
            )
            // The star icon, rating and review count sit on one vertically centred line. The
            // rating String is shown as given.
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier) {
                Image(
                    painter = painterResource(R.drawable.ic_estimate_star),
                    contentDescription = stringResource(R.string.estimated_star),
                    modifier = Modifier,
                )

                Spacer(modifier = Modifier.padding(dimensionResource(R.dimen.profile_info_item_spacer)))

                Text(text = specialistItem.rating, style = MaterialTheme.typography.body1)
                Spacer(modifier = Modifier.padding(dimensionResource(R.dimen.small_spacer)))
                // The review count is passed as a format argument to R.string.reviews, so the
                // resource decides how the number is worded.
                Text(text = stringResource(R.string.reviews, specialistItem.reviewsCount), style = MaterialTheme.typography.body1)
            }

            Spacer(modifier = Modifier.padding(MaterialTheme.spacing.medium))
        }
    }
}

/**
 * Here goToUserQuestionnaire is non-null and goToDordeRa is nullable. Passing null for goToDordeRa
 * hides the connect button.
 */
@Composable
fun SpecialistsListContent(
    specialistItem: SpecialistItem,
    goToUserQuestionnaire: () -> Unit,
    goToDordeRa: (() -> Unit)?,
) {
    Card(
        shape = RoundedCornerShape(dimensionResource(R.dimen.corner)),
        backgroundColor = MaterialTheme.colors.onPrimary,
    ) {
        Column(
            modifier = Modifier.padding(MaterialTheme.spacing.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // ProfileInfo receives goToUserQuestionnaire directly. Because of the crosswise call
            // below, tapping the name and tapping the outlined button run the same callback.
            ProfileInfo(specialistItem, goToUserQuestionnaire)
            // The divider thickness reuses the button border dimension, so both lines match the
            // outlined button's stroke.
            Divider(modifier = Modifier, thickness = dimensionResource(R.dimen.button_border))
            StatisticsInformation(specialistItem)
            Divider(thickness = dimensionResource(R.dimen.button_border))
            // The two callbacks are passed crosswise: NavigationBlock's questionnaire slot
            // receives goToDordeRa and its form slot receives goToUserQuestionnaire, so the
            // outlined button runs goToUserQuestionnaire and the "connect" button runs
            // goToDordeRa.
            NavigationBlock(
                specialistItem = specialistItem,
                goToUserQuestionnaire = goToDordeRa,
                goToDordeRa = goToUserQuestionnaire
            )
        }
    }
}

/**
 * Shows one label–value row. When unit is non-empty, subtitle is ignored and unit is formatted
 * through R.string.sign_of_currency. Otherwise subtitle is shown, and if both are empty the value
 * column is blank.
 */
@Composable
fun Statistics(
    title: String,
    subtitle: String = "",
    unit: String = "",
) {
    Row(
        modifier = Modifier.padding(start = MaterialTheme.spacing.large),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Weights 2 and 1 split the width left after the start padding into thirds. For example,
        // 300dp of space gives 200dp to the title and 100dp to the value.
        Text(text = title, modifier = Modifier.weight(2F), style = MaterialTheme.typography.h6)
        Text(
            text = if (unit.isNotEmpty()) stringResource(R.string.sign_of_currency, unit) else subtitle,
            modifier = Modifier.weight(1F),
            style = MaterialTheme.typography.h6,
            color = ColorPalette.paletteColor15,
            textAlign = TextAlign.Start
        )
    }
}

@Composable
fun StatisticsInformation(specialistItem: SpecialistItem) {
    // Gives vertical padding above and below the rows and the small theme spacing between them, so
    // the block sits evenly between the two dividers.
    Column(
        modifier = Modifier
            .padding(
                top = dimensionResource(R.dimen.general_spacing),
                bottom = dimensionResource(R.dimen.general_spacing),
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
    ) {
        // Only doneOrders is converted with toString. The other values are passed as they are.
        Statistics(title = stringResource(R.string.done_orders), subtitle = specialistItem.doneOrders.toString())
        // Cost goes through the unit parameter, so a non-empty cost is wrapped by the currency
        // format. An empty cost falls back to the empty default subtitle and shows nothing.
        Statistics(title = stringResource(R.string.cost), unit = specialistItem.cost)
        Statistics(title = stringResource(R.string.city), subtitle = specialistItem.city)
        Statistics(title = stringResource(R.string.district), subtitle = specialistItem.district)
    }
}
