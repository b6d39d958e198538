/*
 * Builds the Compose card for one favourite user in a list. FavoriteListItem wraps
 * FavoriteListItemContent in a Card. The content stacks a header row (UserPersonalInfo plus a
 * heart button), a location block (UserArea made of two InfoRow lines) and a
 * NavigationButtonBlock. All data comes from one FavoriteUser and flows down as plain parameters,
 * and the only local state is the heart's saveable flag. The three callbacks are only forwarded to
 * the heart button and the navigation block.
 */
package work.connect.w.feature.common.favourite.ui.view.list

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.favourite2.FavoriteUser
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.image.LoadableImage
import work.connect.w.feature.common.common_ui.widget.user.status.UserStatusIcon
import work.connect.w.feature.common.favourite.ui.view.data.UserRole
import work.connect.w.feature.common.favourite.ui.view.widget.NavigationButtonBlock

/**
 * Label and value share the row by weight, so the label gets 0.5/2.5, one fifth of the width, and
 * the value four fifths; on a 250dp row that is 50dp and 200dp. Top alignment keeps the label
 * level with the first line when a long value wraps.
 */
@Composable
fun InfoRow(
    @StringRes labelId: Int,
    value: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(labelId),
            modifier = Modifier.weight(0.5f),
            fontWeight = FontWeight.ExtraBold,
            style = MaterialTheme.typography.subtitle1
        )

        Text(
            text = value,
            modifier = Modifier.weight(2f),
            color = ColorPalette.paletteColor15,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.subtitle1
        )
    }
}

@Composable
fun FavoriteIcon(
    onClick: () -> Unit
) {
    // rememberSaveable keeps the flag across recomposition and configuration changes such as
    // rotation; the flag picks between the filled and empty heart drawables.
    val userIsFavorite = rememberSaveable { mutableStateOf(true) }
    // The click goes straight to the caller's onClick, which in this file is removeFavorite.
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(
                id = if (userIsFavorite.value) R.drawable.ic_filled_favorites_heart
                else R.drawable.ic_empty_favorite_heart
            ),
            contentDescription = stringResource(R.string.ic_favorites_heart_description),
            tint = MaterialTheme.colors.primary
        )
    }
}

@Composable
fun FavoriteListItem(
    favoriteUser: FavoriteUser,
    connectWithUser: () -> Unit,
    removeFavorite: () -> Unit,
    goToUserQuestionnaire: () -> Unit,
) {
    // Arguments are positional and follow FavoriteListItemContent's order, which puts
    // removeFavorite before connectWithUser, unlike this function's own parameters. Both are () ->
    // Unit, so reordering either signature without updating this call would swap the callbacks
    // with no compile error.
    Card(
        content = {
            FavoriteListItemContent(favoriteUser, removeFavorite, connectWithUser, goToUserQuestionnaire)
        }
    )
}

@Composable
fun UserArea(
    city: String,
    district: String,
) {
    // Both rows use the same medium gap, with city placed above district.
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        InfoRow(
            labelId = R.string.favorite_user_city,
            value = city
        )

        InfoRow(
            labelId = R.string.favorite_user_district,
            value = district
        )
    }
}

@Composable
fun UserPersonalInfo(user: FavoriteUser) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        verticalAlignment = Alignment.Top
    ) {
        // The Box overlays its children, so the online status icon is drawn on top of the avatar
        // at its top-end corner rather than beside it.
        Box(
            modifier = Modifier.padding(top = MaterialTheme.spacing.small),
            contentAlignment = Alignment.TopStart
        ) {
            // The avatar is cropped to fill a square of avatar_item_size and clipped to a circle,
            // and a spinner shows until the image loads.
            LoadableImage(
                image = user.avatar,
                modifier = Modifier
                    .size(dimensionResource(R.dimen.avatar_item_size))
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
                placeholder = { CircularProgressIndicator() }
            )

            if (user.isOnline) {
                UserStatusIcon(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(bottom = dimensionResource(id = R.dimen.bottom_padding))
                )
            }
        }

        // The popular tick sits between avatar and name only when isPopular is true; otherwise the
        // row goes straight from avatar to name.
        if (user.isPopular) {
            Icon(
                painter = painterResource(id = R.drawable.ic_popular_user_tick),
                contentDescription = stringResource(id = R.string.ic_popular_user_tick),
                tint = ColorPalette.paletteBlue
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "${user.firstName} ${user.lastName}",
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.subtitle1
            )
            // The role text is a string resource looked up by the role's titleId.
            Text(
                text = stringResource(id = user.userRole.titleId),
                color = ColorPalette.paletteColor15,
                style = MaterialTheme.typography.subtitle2
            )
            UserRate(user.rating)
        }
    }
}

@Composable
fun UserRate(rating: Float) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Float.toString prints at least one decimal, so 4f shows as "4.0" and 4.5f as "4.5".
        Text(
            text = rating.toString(),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle1
        )

        // The star is decorative next to the number, so it has no content description.
        Image(
            painter = painterResource(id = R.drawable.ic_estimate_star),
            contentDescription = null,
            alignment = Alignment.Center
        )
    }
}

@Composable
fun FavoriteListItemContent(
    user: FavoriteUser,
    removeFavorite: () -> Unit,
    connectWithUser: () -> Unit,
    goToUserQuestionnaire: () -> Unit
) {
    Column(
        modifier = Modifier.padding(MaterialTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.large),
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceEvenly spreads the personal info and the heart across the full width with equal
        // gaps around them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            UserPersonalInfo(user)
            FavoriteIcon(removeFavorite)
        }

        UserArea(user.city, user.district)

        // The role check selects the lambda handed to the connect button, while
        // goToUserQuestionnaire is forwarded unchanged.
        NavigationButtonBlock(
            connectWithUser = if (user.userRole == UserRole.Specialist) {
                { connectWithUser() }
            } else {
                { connectWithUser() }
            },
            onQuestionnaire = goToUserQuestionnaire
        )
    }
}
