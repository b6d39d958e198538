/*
 * Shows the specialist's connected promotions as a list and sends the actions taken on them to
 * ConnectedPromotionListViewModel. The screen collects the view model's promotions state and hands
 * it to AnimatedViewStateEmptyContent, together with an empty placeholder and
 * ConnectedPromotionList. Item buttons ask the view model to open a dialog. HandleViewEffect then
 * collects the resulting ViewEffect and draws the matching error, payout or deactivation dialog.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import app.theme.ColorPalette
import kotlinx.coroutines.flow.StateFlow
import connected.ConnectedPromotionEntity
import work.connect.w.R
import work.connect.w.feature.common.common_ui.util.actionOnLifecycleEvent
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialogWindow
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateEmptyContent
import work.connect.w.feature.common.locale.ui.LocalLanguage
import work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel.ConnectedPromotionListViewModel
import work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel.ConnectedPromotionListViewModel.ViewEffect
import work.connect.w.feature.role.specialist.promotion.ui.view.widget.PromotionItem
import work.connect.w.feature.role.specialist.promotion.ui.view.widget.DeactivatePromotionDialog
import androidx.compose.material.MaterialTheme
import work.connect.w.core.base.view.theme.spacing

/**
 * searchQuery is passed to the view model directly. updatePromotionHistory is handed to the view
 * model only with the deactivate action.
 */
@Composable
fun ConnectedPromotionListScreen(
    viewModel: ConnectedPromotionListViewModel,
    searchQuery: String,
    updatePromotionHistory: () -> Unit
) {

    val promotionsState by viewModel.promotionsState.collectAsState()
    viewModel.searchPromotionsByQuery(searchQuery)

    HandleViewEffect(viewModel, viewModel.viewEffects)

    actionOnLifecycleEvent { lifecycleEvent ->
        if (lifecycleEvent == Lifecycle.Event.ON_CREATE) {
            // Promotions are loaded only when the observed event is ON_CREATE; other lifecycle
            // events are ignored.
            viewModel.getConnectedPromotions()
        }
    }

    val customerLanguage = LocalLanguage.current
    // Keyed on the current language, so the effect reruns and updates the view model whenever
    // LocalLanguage changes.
    LaunchedEffect(customerLanguage) {
        viewModel.setPreferredLanguage(customerLanguage)
    }

    // Tapping deactivate or expand does not show a dialog here. It only asks the view model to
    // open one, and HandleViewEffect renders it.
    AnimatedViewStateEmptyContent(
        promotionsState,
        emptyContent = { ConnectedPromotionEmptyPlaceholder() },
        content = { boughtPromotions ->
            ConnectedPromotionList(
                promotions = boughtPromotions,
                onDeactivate = { promotionId: String ->
                    viewModel.openDeactivatePromotionDialog(promotionId, updatePromotionHistory)
                },
                onExpand = { promotionId: String, termType: String, discount: Int ->
                    viewModel.openPayoutPromotionDialog(promotionId, termType, discount)
                }
            )
        }
    )
}

@Composable
fun HandleViewEffect(
    viewModel: ConnectedPromotionListViewModel,
    viewEffects: StateFlow<ViewEffect>
) {

    // The effect is held in a StateFlow, so only its latest value is drawn and at most one dialog
    // appears at a time.
    val viewEffect by viewEffects.collectAsState()

    when (val viewEffectState = viewEffect) {
        ViewEffect.ClearEffect -> Unit
        is ViewEffect.ShowError -> {
            ErrorDialogWindow(
                title = viewEffectState.message,
                onDismissClick = { viewModel.clearViewEffect() }
            )
        }
        is ViewEffect.OpenPayoutDialog -> {
            // Closing the dialog clears the effect. Completing it runs the updatePromotionHistory
            // callback carried inside the effect.
            PromotionPayoutMethodDialog(
                promotionPaymentInfo = viewEffectState.payoutPromotionDialogModel,
                onCloseDialog = { viewModel.clearViewEffect() },
                onDone = viewEffectState.updatePromotionHistory
            )
        }
        is ViewEffect.OpenDeactivateDialog -> {
            DeactivatePromotionDialog(
                deletePromotion = {
                    viewModel.deactivatePromotion(viewEffectState.promotionId) {
                        // The history refresh is passed as the completion callback of
                        // deactivatePromotion, so the view model runs it after the deactivation
                        // call instead of at tap time.
                        viewEffectState.updatePromotionHistory()
                    }
                },
                closeDialog = {
                    viewModel.clearViewEffect()
                }
            )
        }

        else -> {}
    }
}

/**
 * It takes only the promotions and two callbacks and never calls the view model itself.
 */
@Composable
fun ConnectedPromotionList(
    promotions: List<ConnectedPromotionEntity>,
    onDeactivate: (String) -> Unit,
    onExpand: (String, String, Int) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.paletteColor11),
        contentPadding = PaddingValues(MaterialTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium)
    ) {
        // An empty list still renders a single placeholder item inside the padded column rather
        // than leaving the scroll area blank.
        if (promotions.isEmpty()) {
            item {
                with(ConnectedPromotionItemPlaceholder) { invoke() }
            }
        } else {
            // Deactivate passes the entity's id, while expand passes its promotionId. For example,
            // if the first item of the third period price has count 3, onExpand receives
            // promotionId, the derived term type and 3.
            items(promotions.size) { index ->
                val connectedPromotion = promotions[index]
                // Expanding needs the promotion's third period price with at least one item; without
                // one the tap does nothing.
                PromotionItem(
                    promotion = connectedPromotion.promotion,
                    onFirstButtonClick = { onDeactivate(connectedPromotion.id) },
                    onSecondButtonClick = {
                        // the term type is the lowercased simple class name of the third period price
                        val section = connectedPromotion.promotion.periodPricesList.getOrNull(2)
                        section?.items?.firstOrNull()?.let { first -> onExpand(
                            connectedPromotion.promotionId, section::class.java.name.substringAfterLast("$").lowercase(), first.count) }
                    },
                    firstButtonText = R.string.deactivate,
                    secondButtonText = R.string.expand,
                    activeTo = connectedPromotion.endDate
                )
            }
        }
    }
}
