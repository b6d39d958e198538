/*
 * Renders one specialist entry of the customer's search-by-service list as a Compose card.
 * SpecialistsItem picks the card background and hands every argument to ItemContent, which stacks
 * the header, a divider, an optional subcategory row and SpecialistCard from top to bottom. The
 * callbacks pass through unchanged: addFavoriteUser drives the heart icon,
 * openSpecialistQuestionnaire the name button, and the nullable onFavoriteClick both decides
 * whether the invite button appears and handles its click. Private extension properties at the end
 * read PromotionItemUi fields under the names the composables use.
 */
package work.connect.w.feature.role.customer.search.by.service.ui.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.status.UserStatus
import work.connect.w.core.base.view.theme.LocalSpacing
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.image.LoadableImageVO as LoadableImage
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.common.common_ui.widget.user.status.UserStatusIcon
import work.connect.w.feature.common.locale.ui.translate
import app.theme.ColorPalette
import app.selection.ItemLabel
import promotionui.PromotionItemUi
import app.locale.mapper.TranslatableText

/**
 * Body of the card, with no background of its own. The medium padding of the subcategory row comes
 * from LocalSpacing.current, while the other composables here read MaterialTheme.spacing.
 */
@Composable
fun ItemContent(
    specialist: PromotionItemUi,
    isFavorite: Boolean,
    onFavoriteClick: ((PromotionItemUi) -> Unit)?,
    addFavoriteUser: () -> Unit,
    openSpecialistQuestionnaire: () -> Unit,
) = with(LocalSpacing.current) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The category label is translated at composition time, so the header text follows
        // whatever translate() resolves for the current locale.
        ItemHeader(
            title = specialist.category.label.translate(),
            subtitle = specialist.subtitle,
            isTopCategory = specialist.isTop
        )
        ToolbarDivider()
        // An empty subcategory list skips the LazyRow entirely, so no padded empty row is left
        // between the divider and the card body.
        if (specialist.subcategories.isNotEmpty()) {
            SubcategoryList(
                subcategories = specialist.subcategories,
                modifier = Modifier.padding(medium)
            )
        }
        SpecialistCard(
            specialist = specialist,
            isFavorite = isFavorite,
            onFavoriteClick = onFavoriteClick,
            addFavoriteUser = addFavoriteUser,
            openSpecialistQuestionnaire = openSpecialistQuestionnaire
        )
    }
}

/**
 * The title and subtitle share one row, and the top-category badge goes below them only for top
 * promotions.
 */
@Composable
private fun ItemHeader(
    title: String,
    subtitle: String,
    isTopCategory: Boolean
) = with(MaterialTheme.spacing) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = medium,
                    top = medium,
                    end = medium,
                    bottom = small
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all width the subtitle leaves free, which pushes the
            // subtitle to the row's end at its natural width.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.secondary,
                style = MaterialTheme.typography.body1
            )
            Text(
                text = subtitle,
                color = ColorPalette.paletteColor14,
                style = MaterialTheme.typography.body2
            )
        }
        if (isTopCategory) {
            TopCategoryItem()
        }
    }
}

/**
 * A single rounded chip for one subcategory, with its text padded by the filter item padding
 * dimension.
 */
@Composable
fun ItemSubcategory(
    subcategory: ItemLabel
) = Card(
    modifier = Modifier,
    shape = RoundedCornerShape(dimensionResource(id = R.dimen.subcategory_item_radius)),
    backgroundColor = ColorPalette.paletteColor04,
    elevation = dimensionResource(id = R.dimen.all_elevation)
) {
    Text(
        text = subcategory.label.translate(),
        modifier = Modifier.padding(dimensionResource(R.dimen.filter_item_text_start_padding)),
        color = MaterialTheme.colors.primary,
        style = MaterialTheme.typography.subtitle1
    )
}

/**
 * Holds the avatar, name, cost, heart and title lines, plus the optional invite button. The
 * Column's spacedBy(small) adds a small gap between each pair of children.
 */
@Composable
fun SpecialistCard(
    specialist: PromotionItemUi,
    isFavorite: Boolean,
    onFavoriteClick: ((PromotionItemUi) -> Unit)?,
    addFavoriteUser: () -> Unit,
    openSpecialistQuestionnaire: () -> Unit,
) = with(MaterialTheme.spacing) {
    Column(
        modifier = Modifier.padding(horizontal = medium),
        verticalArrangement = Arrangement.spacedBy(small),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            SpecialistPersonalInfo(
                specialist = specialist,
                openSpecialistQuestionnaire = openSpecialistQuestionnaire
            )
            // remember keyed on addFavoriteUser keeps the same click lambda across recompositions
            // while the caller passes the same function, and builds a new one when it changes.
            IconButton(
                onClick = remember(addFavoriteUser) { { addFavoriteUser() } },
            ) {
                // The heart only mirrors the isFavorite argument and keeps no state of its own, so
                // it changes only after the caller recomposes with a new value.
                Icon(
                    painter = painterResource(
                        id = if (isFavorite) R.drawable.ic_filled_favorites_heart
                        else R.drawable.ic_empty_favorite_heart
                    ),
                    contentDescription = stringResource(id = R.string.ic_favorites_heart_description),
                    tint = MaterialTheme.colors.primary
                )
            }
        }
        Text(
            text = specialist.title,
            color = ColorPalette.paletteColor15,
            style = MaterialTheme.typography.body2
        )
        // A null onFavoriteClick hides the button, and supplying one animates it in. This is how
        // callers that keep the default from SpecialistsItem drop the invite action.
        AnimatedVisibility(
            visible = onFavoriteClick != null,
        ) {
            Spacer(Modifier.height(small))
            // The click handler calls onFavoriteClick with the whole specialist item. The safe
            // call does nothing if the callback is null at click time.
            ButtonWithText(
                text = stringResource(id = R.string.invite_to_work),
                backgroundColor = MaterialTheme.colors.surface,
                contentColor = MaterialTheme.colors.secondary,
                border = BorderStroke(dimensionResource(id = R.dimen.border), MaterialTheme.colors.primary),
                onClick = {
                    onFavoriteClick?.invoke(specialist)
                }
            )
        }
        // Bottom gap inside the card, added on top of the Column's spacedBy gap.
        Spacer(Modifier.height(medium))
    }
}

/**
 * Lays out the avatar with its online dot, an optional popularity tick, and a column with the
 * clickable name and the cost range.
 */
@Composable
private fun SpecialistPersonalInfo(
    specialist: PromotionItemUi,
    openSpecialistQuestionnaire: () -> Unit
) = with(MaterialTheme.spacing) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(small),
    ) {
        Box(
            modifier = Modifier.padding(top = extraSmall)
        ) {
            // The placeholder draws nothing, so the avatar area stays empty until the image loads.
            LoadableImage(
                image = specialist.avatar,
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.avatar_size))
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
                placeholder = {},
            )
            // The status dot appears only for ONLINE. It sits at the avatar's bottom-end corner,
            // lifted by the status_spacer dimension.
            if (specialist.status == UserStatus.ONLINE)
                UserStatusIcon(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(bottom = dimensionResource(id = R.dimen.status_spacer))
                )
        }
        // isPopular reads isVerified, so the tick appears exactly for verified items.
        if (specialist.isPopular) {
            Icon(
                painter = painterResource(id = R.drawable.ic_popular_user_tick),
                contentDescription = stringResource(id = R.string.ic_popular_user_tick),
                tint = ColorPalette.paletteBlue
            )
        }
        Column(verticalArrangement = Arrangement.spacedBy(small)) {
            // isAvailable is true only for an ONLINE status. For example, an ONLINE specialist
            // gets the primary color for the name, and any other status gets secondary.
            val contentColor: Color =
                if (specialist.isAvailable) MaterialTheme.colors.primary else MaterialTheme.colors.secondary
            // The whole name is the tap target for opening the questionnaire. Its lambda is
            // remembered the same way as the heart's.
            TextButton(
                onClick = remember(openSpecialistQuestionnaire) { { openSpecialistQuestionnaire() } },
            ) {
                Text(
                    text = stringResource(
                        id = R.string.name_surname,
                        specialist.firstName,
                        specialist.lastName
                    ),
                    color = contentColor,
                    style = MaterialTheme.typography.button
                )
            }
            // minCost and maxCost fill the two format arguments of cost_range. For example,
            // positionsCount 2 and otherRegionsCount 7 are passed as 2 and 7.
            Text(
                text = stringResource(
                    id = R.string.cost_range,
                    specialist.minCost,
                    specialist.maxCost
                ),
                color = ColorPalette.paletteColor17,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body2
            )
        }
    }
}

/**
 * Entry point for the list. It wraps ItemContent in a full-width card whose height follows its
 * content.
 */
@Composable
fun SpecialistsItem(
    specialist: PromotionItemUi,
    isFavorite: Boolean,
    addFavoriteUser: () -> Unit,
    openSpecialistQuestionnaire: () -> Unit,
    onFavoriteClick: ((PromotionItemUi) -> Unit)? = null,
) {
    // Highlighted items, which read isTopPromotion, get paletteColor03. All others use the theme
    // surface color.
    val cardColor = if (specialist.isHighlighted) ColorPalette.paletteColor03
    else MaterialTheme.colors.surface
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        backgroundColor = cardColor,
        elevation = dimensionResource(id = R.dimen.all_elevation)
    ) {
        ItemContent(
            specialist = specialist,
            isFavorite = isFavorite,
            onFavoriteClick = onFavoriteClick,
            addFavoriteUser = addFavoriteUser,
            openSpecialistQuestionnaire = openSpecialistQuestionnaire
        )
    }
}

/**
 * A horizontally scrolling row of subcategory chips, spaced by small. The caller supplies padding
 * through modifier.
 */
@Composable
fun SubcategoryList(
    subcategories: List<ItemLabel>,
    modifier: Modifier = Modifier
) = with(MaterialTheme.spacing) {
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(small)
    ) {
        // The items have no key, so each chip is identified by its position in the list.
        items(subcategories) { subcategory ->
            ItemSubcategory(subcategory)
        }
    }
}

/**
 * The Card has an empty content block, so only the shape, color, elevation and padding define the
 * badge. It is shown only when isTopCategory is true.
 */
@Composable
private fun TopCategoryItem() = with(MaterialTheme.spacing) {
    Card(
        modifier = Modifier.padding(
            start = medium,
            bottom = medium
        ),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.subcategory_item_radius)),
        backgroundColor = MaterialTheme.colors.primary,
        elevation = dimensionResource(id = R.dimen.all_elevation)
    ) {
    }
}

// The list item's fields under the names the card reads (see PromotionItemUi's description).
internal val PromotionItemUi.id: String get() = categoryName
private val PromotionItemUi.firstName: String get() = name
private val PromotionItemUi.lastName: String get() = experience
private val PromotionItemUi.category: ItemLabel get() = position
private val PromotionItemUi.subcategories: List<ItemLabel> get() = positions
/**
 * The cost range reads positionsCount as its lower bound and otherRegionsCount as its upper bound.
 */
private val PromotionItemUi.minCost: Int get() = positionsCount
private val PromotionItemUi.maxCost: Int get() = otherRegionsCount
private val PromotionItemUi.isPopular: Boolean get() = isVerified

// How the card reads the list item: the header shows the category with the last-online date,
// the line under the name is the description, the name is green while the specialist is online,
// and top promotions get the top-category badge and the highlighted card.
private val PromotionItemUi.subtitle: String get() = onlineDate
private val PromotionItemUi.isTop: Boolean get() = isTopCategoryPromotion
private val PromotionItemUi.title: String get() = country
private val PromotionItemUi.isAvailable: Boolean get() = status == UserStatus.ONLINE
private val PromotionItemUi.isHighlighted: Boolean get() = isTopPromotion

/**
 * Copies the en, tr and ru strings of translatableTitle into a new TranslatableText. Both the
 * category header and the subcategory chips translate through this.
 */
private val ItemLabel.label: TranslatableText
    get() = TranslatableText(en = translatableTitle.en, tr = translatableTitle.tr, ru = translatableTitle.ru)
