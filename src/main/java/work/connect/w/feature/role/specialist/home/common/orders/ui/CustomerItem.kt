/*
 * Renders one order and its customer as a card in a specialist's order list. CustomerItem wraps
 * ItemContent in a Card. ItemContent stacks a header, a divider, an optional horizontal row of
 * service labels and the User block. User shows the avatar, name, price range, a favourite toggle
 * and, when a status callback exists, an order button. Nothing here holds state: each click is
 * forwarded to a callback that CustomerItem receives and passes down unchanged through ItemContent
 * and User.
 */
package work.connect.w.feature.role.specialist.home.common.orders.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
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
import order.customer.OrderWithCustomer
import app.selection.ItemLabel
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.status.UserStatus
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText as ButtonWithContent
import work.connect.w.feature.common.common_ui.widget.image.LoadableImageVO
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.common.common_ui.widget.user.status.UserStatusIcon
import work.connect.w.feature.common.locale.ui.text
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

/**
 * Entry point for one list row: a full-width card whose height follows its content, with all
 * arguments handed straight to ItemContent.
 */
@Composable
fun CustomerItem(
    customer: OrderWithCustomer,
    isFavorite: Boolean,
    onStatusSelected: ((orderId: String, userId: String, name: String) -> Unit)? = null,
    addFavoriteUser: () -> Unit,
    goToUserQuestionnaire: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        elevation = dimensionResource(R.dimen.all_elevation)
    ) {
        ItemContent(
            customer = customer,
            isFavorite = isFavorite,
            onStatusSelected = onStatusSelected,
            addFavoriteUser = addFavoriteUser,
            goToUserQuestionnaire = goToUserQuestionnaire
        )
    }
}

/**
 * The heart is filled or empty depending on isFavorite, but every click calls the same
 * addFavoriteUser callback whatever the current state, so the caller decides whether a click adds
 * or removes the favourite and must supply the new isFavorite value.
 */
@Composable
fun FavoriteIcon(
    isFavorite: Boolean,
    addFavoriteUser: () -> Unit
) {
    IconButton(
        onClick = addFavoriteUser
    ) {
        Icon(
            painter = painterResource(
                if (isFavorite) {
                    R.drawable.ic_filled_favorites_heart
                } else {
                    R.drawable.ic_empty_favorite_heart
                }
            ),
            contentDescription = stringResource(id = R.string.ic_favorites_heart_description),
            tint = MaterialTheme.colors.primary
        )
    }
}

/**
 * Lays out the card body top to bottom, in a fixed order: header, divider, services, then the
 * customer block.
 */
@Composable
fun ItemContent(
    customer: OrderWithCustomer,
    isFavorite: Boolean,
    onStatusSelected: ((orderId: String, userId: String, name: String) -> Unit)? = null,
    addFavoriteUser: () -> Unit,
    goToUserQuestionnaire: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The firstName slot gets the translated title of the order's service industry, or an
        // empty string when serviceIndustry is null. The lastName slot gets createdAt, or an empty
        // string when it is null.
        ItemHeader(
            firstName = customer.serviceIndustry?.let { text(it.translatableTitle) }.orEmpty(),
            lastName = customer.createdAt.orEmpty()
        )
        ToolbarDivider()
        // The row is left out when there are no services, so its medium padding does not leave an
        // empty band between the divider and the customer block.
        if (customer.services.isNotEmpty()) {
            SubcategoryList(
                subcategories = customer.services,
                modifier = Modifier
                    .padding(MaterialTheme.spacing.medium)
            )
        }
        User(
            customer = customer,
            isFavorite = isFavorite,
            onStatusSelected = onStatusSelected,
            addFavoriteUser = addFavoriteUser,
            goToUserQuestionnaire = goToUserQuestionnaire
        )
    }
}

@Composable
fun ItemHeader(
    firstName: String,
    lastName: String
) {
    // A Box lets both texts share one line, with the first pinned to the start edge and the second
    // to the end edge, each vertically centred.
    Box(
        modifier = Modifier.fillMaxWidth().padding(MaterialTheme.spacing.medium)
    ) {
        Text(
            text = firstName,
            modifier = Modifier.align(Alignment.CenterStart),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.h4
        )
        Text(
            text = lastName,
            modifier = Modifier.align(Alignment.CenterEnd),
            color = ColorPalette.paletteColor16,
            style = MaterialTheme.typography.subtitle2
        )
    }
}

@Composable
fun ItemSubcategory(
    subcategory: ItemLabel
) {
    // One service label, drawn as a small elevated white card with its translated title in the
    // primary colour.
    Card(
        backgroundColor = ColorPalette.paletteWhite,
        elevation = dimensionResource(R.dimen.all_elevation)
    ) {
        Text(
            text = text(subcategory.translatableTitle),
            modifier = Modifier.padding(dimensionResource(R.dimen.filter_item_text_start_padding)),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.h6
        )
    }
}

@Composable
fun SubcategoryList(
    subcategories: List<ItemLabel>,
    modifier: Modifier = Modifier
) {
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
    ) {
        // Items are generated by index, so a list of three services builds indices 0, 1 and 2 and
        // reads each one by position. No keys are given, so rows are matched by position rather
        // than by identity.
        items(subcategories.size) {
            val subcategory = subcategories[it]
            ItemSubcategory(subcategory)
        }
    }
}

@Composable
fun User(
    customer: OrderWithCustomer,
    isFavorite: Boolean,
    onStatusSelected: ((orderId: String, userId: String, name: String) -> Unit)? = null,
    addFavoriteUser: () -> Unit,
    goToUserQuestionnaire: () -> Unit
) {
    // Customer block with horizontal padding only; vertical spacing comes from spacedBy and the
    // trailing spacer.
    Column(
        modifier = Modifier
            .padding(horizontal = MaterialTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // SpaceEvenly spreads the personal info and the heart across the full width, with
            // equal gaps around both.
            UserPersonalInfo(
                customer = customer,
                goToUserQuestionnaire = goToUserQuestionnaire
            )
            FavoriteIcon(
                isFavorite = isFavorite,
                addFavoriteUser = addFavoriteUser,
            )
        }

        // The order button is shown only when a status callback is provided
        AnimatedVisibility(visible = onStatusSelected != null) {
            Spacer(Modifier.height(MaterialTheme.spacing.small))
            ButtonWithContent(
                text = stringResource(R.string.see_order),
                backgroundColor = MaterialTheme.colors.onPrimary,
                contentColor = MaterialTheme.colors.onSurface,
                border = BorderStroke(
                    dimensionResource(R.dimen.border),
                    MaterialTheme.colors.primary
                ),
                onClick = {
                    onStatusSelected?.invoke(
                        customer.orderId,
                        customer.customerId,
                        OrderStatus.UNRECOGNISED.name
                    )
                }
            )
        }
        // Bottom gap so the card content does not touch the card edge; it is added whether or not
        // the order button is shown.
        Spacer(Modifier.height(MaterialTheme.spacing.medium))
    }
}

/**
 * Shows the avatar with an online marker, an optional popularity tick, and a column holding the
 * clickable name and the price range.
 */
@Composable
fun UserPersonalInfo(
    customer: OrderWithCustomer,
    goToUserQuestionnaire: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
    ) {
        Box(
            modifier = Modifier.padding(top = MaterialTheme.spacing.extraSmall)
        ) {
            // A null avatar falls back to a bundled placeholder drawable. While an image loads, an
            // empty box fills the circular frame so the layout keeps its size.
            LoadableImageVO(
                image = customer.avatar ?: ImageVO.Resource(R.drawable.undefined_user),
                modifier = Modifier
                    .size(dimensionResource(R.dimen.avatar_size))
                    .clip(CircleShape),
                placeholder = { Box(modifier = Modifier.fillMaxSize()) }
            )

            // The online marker appears only for UserStatus.ONLINE; any other status shows
            // nothing. It is overlaid at the bottom-end corner of the avatar inside the same Box.
            if (customer.status == UserStatus.ONLINE) {
                UserStatusIcon(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(bottom = dimensionResource(R.dimen.status_spacer)),
                )
            }
        }

        // The tick sits between the avatar and the name, and only for customers marked as popular.
        if (customer.isPopular) {
            Icon(
                painter = painterResource(id = R.drawable.ic_popular_user_tick),
                contentDescription = stringResource(id = R.string.ic_popular_user_tick),
                tint = ColorPalette.paletteBlue
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
        ) {
            // The name is wrapped in a TextButton, so tapping the name opens the customer's
            // questionnaire; the rest of the card has no click handler.
            TextButton(
                onClick = goToUserQuestionnaire
            ) {
                Text(
                    text = stringResource(
                        R.string.name_surname,
                        customer.firstName,
                        customer.lastName,
                    ),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.subtitle1
                )
            }

            // A missing bound is shown as "0". For example, priceFrom null and priceTo "500"
            // format the cost_range string with "0" and "500".
            Text(
                text = stringResource(
                    R.string.cost_range,
                    customer.priceFrom ?: "0",
                    customer.priceTo ?: "0"
                ),
                color = ColorPalette.paletteColor17,
                fontWeight = FontWeight.W800,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }
}
