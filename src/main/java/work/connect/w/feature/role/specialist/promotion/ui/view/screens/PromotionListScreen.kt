/*
 * Shows a list of promotions and runs their purchase flow through dialogs picked by the view
 * model's current view effect. PromotionListScreen gets the view model from Koin, hands it to
 * HandleViewEffect, and gives PromotionList a callback that asks the view model to open the
 * term-selection dialog. Confirming a term asks the view model for the payout dialog, and closing
 * either dialog clears the effect. Because the `when` shows one branch at a time, at most one of
 * these dialogs appears. The caller's updatePromotionHistory callback travels inside the effects
 * until the payout dialog finishes.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.compose.koinViewModel
import promotion.Promotion
import app.theme.ColorPalette
import pricing.PeriodPrice
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.locale.ui.translate
import work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel.PromotionListScreenViewModel
import work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel.PromotionListScreenViewModel.ViewEffect
import work.connect.w.feature.role.specialist.promotion.ui.view.widget.PromotionItem
import work.connect.w.feature.role.specialist.promotion.ui.view.widget.SelectTermOfPromotionDialog

@Composable
fun HandleViewEffect(
    vm: PromotionListScreenViewModel,
    viewEffect: StateFlow<ViewEffect>,
) {
    // Collecting both flows as state recomposes this function whenever the effect or the selected
    // price changes, so the dialog shown always follows the latest effect.
    val localViewEffect = viewEffect.collectAsState().value
    // The selected price is held by the view model, not the dialog. selectedPriceChanged writes it
    // back through periodPricesChanged, and the new value returns here on the next recomposition.
    val localPeriodPriceSelection = vm.periodPrices.collectAsState().value

    when (localViewEffect) {
        is ViewEffect.OpenSelectTermDialogEffect ->
            SelectTermOfPromotionDialog(
                periodPricesList = localViewEffect.periodPricesList,
                selectedPrice = localPeriodPriceSelection,
                specialistFullName = localViewEffect.promotionName,
                additionalAction = {
                    vm.openPayoutPromotionDialog(
                        promotionId = localViewEffect.promotionId,
                        updatePromotionHistory = localViewEffect.updatePromotionHistory,
                    )
                },
                onCloseDialog = { vm.clearViewEffect() },
                selectedPriceChanged = { vm.periodPricesChanged(it) },
            )

        is ViewEffect.OpenPayoutDialogEffect ->
            with(localViewEffect) {
                // onDone receives the caller's history refresh callback unchanged, taken from the
                // effect's updatePromotionHistory.
                PromotionPayoutMethodDialog(
                    promotionPaymentInfo = paymentInfo,
                    onCloseDialog = { vm.clearViewEffect() },
                    onDone = updatePromotionHistory,
                )
            }

        // ClearEffect draws nothing, which is how clearViewEffect dismisses whichever dialog was
        // open.
        ViewEffect.ClearEffect -> Unit
    }
}

@Composable
fun PromotionList(
    promotionList: List<Promotion>,
    openSelectTermDialog: (List<PeriodPrice>, String, String) -> Unit,
    goToPromotionScreen: (String) -> Unit,
) {
    val spacing = MaterialTheme.spacing

    LazyColumn(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(ColorPalette.paletteColor11),
        contentPadding = PaddingValues(all = spacing.medium),
        verticalArrangement = Arrangement.spacedBy(spacing.medium),
    ) {
        if (promotionList.isEmpty()) {
            // An empty list still renders one item, the placeholder, so the column is never left
            // blank.
            item { with(EmptyPromotionListPlaceholder) { invoke() } }
        } else {
            // Items are addressed by index without keys, so each row is identified only by its
            // position in promotionList.
            items(promotionList.size) { index ->
                val item = promotionList[index]
                // The translated name is computed per row and passed, together with the row's
                // prices and id, to openSelectTermDialog.
                val promotionName = item.nameTranslations.translate()

                PromotionItem(
                    promotion = item,
                    onFirstButtonClick = { goToPromotionScreen(item.id) },
                    onSecondButtonClick = { openSelectTermDialog(item.periodPricesList, item.id, promotionName) },
                    firstButtonText = R.string.find_out_more,
                    secondButtonText = R.string.buy_promotion,
                )
            }
        }
    }
}

@Composable
fun PromotionListScreen(
    promotionList: List<Promotion>,
    goToPromotionScreen: (String) -> Unit,
    updatePromotionHistory: () -> Unit,
) {
    val vm = koinViewModel<PromotionListScreenViewModel>()

    HandleViewEffect(vm = vm, viewEffect = vm.viewEffect)
    // The lambda adds the caller's updatePromotionHistory to the three values from PromotionList,
    // so the view model can carry it through the term and payout effects.
    PromotionList(
        promotionList = promotionList,
        openSelectTermDialog = { periodPricesList, promotionId, promotionName ->
            vm.openSelectPromotionTermDialog(periodPricesList, promotionId, promotionName, updatePromotionHistory)
        },
        goToPromotionScreen = goToPromotionScreen,
    )
}
