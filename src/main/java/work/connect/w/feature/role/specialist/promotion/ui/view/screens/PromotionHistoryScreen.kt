/*
 * Renders a searchable list of connected promotions as cards of labelled fields.
 * PromotionHistoryScreen reads the view model's promotionsState and passes the search query to the
 * view model. It asks for the promotions once, on ON_CREATE. AnimatedViewStateEmptyContent then
 * shows a blank area for the empty state and PromotionList for loaded content. Each list entry is
 * a PromotionHistoryItem of four PromotionInfoRow pairs, and each pair splits into a TitleValue
 * label cell and a Value cell.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.screens

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import connected.ConnectedPromotionEntity
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.util.actionOnLifecycleEvent
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateEmptyContent
import work.connect.w.feature.common.locale.ui.translate
import work.connect.w.feature.role.specialist.promotion.ui.view.model.PromotionStatus
import work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel.UsersBoughtPromotionsViewModel

@Composable
fun PromotionHistoryScreen(
    viewModel: UsersBoughtPromotionsViewModel,
    searchQuery: String,
) {
    // Reading the state through by delegation subscribes this composable, so each new emission
    // recomposes it and runs the query call below again.
    val historyPromotions by viewModel.promotionsState.collectAsState()
    // The current query is handed to the view model on every composition.
    viewModel.searchPromotionsByQuery(searchQuery)
    // Only ON_CREATE starts a load. Other lifecycle events do nothing, so coming back to a started
    // screen does not fetch again from here.
    actionOnLifecycleEvent {
        when (it) {
            Lifecycle.Event.ON_CREATE -> viewModel.getConnectedPromotions()
            else -> Unit
        }
    }
    // The emptyContent lambda draws nothing, so the empty state leaves the area blank. The content
    // lambda receives the list held by the view state.
    AnimatedViewStateEmptyContent(
        viewState = historyPromotions,
        emptyContent = { },
        content = { promotions -> PromotionList(promotions) }
    )
}

/**
 * valueColor defaults to onSurface, and only the status row in PromotionHistoryItem overrides it.
 */
@Composable
private fun PromotionInfoRow(
    @StringRes title: Int,
    itemValue: String,
    valueColor: Color = MaterialTheme.colors.onSurface
) {
    // Weights 1f and 1.5f split the row width 2:3; on a 500 dp row the label cell gets 200 dp and
    // the value cell 300 dp, with padding applied inside each cell.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        TitleValue(Modifier.weight(1f), title)
        Value(Modifier.weight(1.5f), itemValue, valueColor)
    }
}

@Composable
private fun TitleValue(modifier: Modifier, title: Int) {
    Box(
        modifier = modifier
            .background(ColorPalette.paletteColor03)
            .padding(MaterialTheme.spacing.medium)
    ) {
        Text(
            text = stringResource(title),
            color = ColorPalette.paletteColor18,
            style = MaterialTheme.typography.h1
        )
    }
}

@Composable
private fun Value(modifier: Modifier, itemValue: String, valueColor: Color) {
    Box(
        modifier = modifier
            .background(MaterialTheme.colors.surface)
            .padding(MaterialTheme.spacing.medium)
    ) {
        Text(
            text = itemValue,
            color = valueColor,
            style = MaterialTheme.typography.h1
        )
    }
}

@Composable
private fun PromotionHistoryItem(promotion: ConnectedPromotionEntity) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.onPrimary),
        horizontalAlignment = Alignment.Start,
    ) {
        // The name comes from the nameTranslations map through translate, not from a string
        // resource.
        PromotionInfoRow(R.string.promotion_service, translate(promotion.promotion.nameTranslations))
        // The start and end dates are shown exactly as the entity's strings, with no formatting
        // here.
        PromotionInfoRow(R.string.promotion_activation_date, promotion.startDate)
        PromotionInfoRow(R.string.promotion_deactivation_date, promotion.endDate)
        // Status text comes from a string resource, while the promotion name goes through
        // translate; the two are localized by different paths.
        PromotionInfoRow(
            R.string.promotion_status,
            stringResource(promotion.status.title),
            if (promotion.status == PromotionStatus.Active) {
                // An Active status draws its value in the theme's primary color; any other status
                // uses paletteColor01.
                MaterialTheme.colors.primary
            } else {
                ColorPalette.paletteColor01
            }
        )
    }
}

@Composable
internal fun PromotionList(
    promotions: List<ConnectedPromotionEntity>,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.paletteColor11),
        contentPadding = PaddingValues(MaterialTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
    ) {
        // Items are looked up by index with no key, so Compose tracks each card by its position in
        // the list, not by promotion identity.
        items(promotions.size) { index ->
            PromotionHistoryItem(promotion = promotions[index])
        }
    }
}
