/*
 * Loads one promotion by its id when the view model is created and exposes it as a state flow,
 * then drives the promotion screen's dialogs through one view-effect flow. A term chosen through
 * periodPricesChanged stays in selectedPeriod until openPayoutPromotionDialog builds the payout
 * dialog's model from it and resets it. A term should therefore be chosen before the payout dialog
 * opens; with no choice, defaults are sent.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel

import promotion.Promotion
import promotion.mapping.PromotionEntityMapper
import pricing.PeriodPrice
import pricing.PeriodPriceSelection
import app.result.Outcome
import app.dispatchers.DispatcherProvider
import viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.data.remote.PromotionByIdUseCase
import dialog.PayoutPromotionDialogModel
import work.connect.w.core.base.data.util.mapToViewState
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineStart

class PromotionScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val promotionByIdUseCase: PromotionByIdUseCase,
    private val promotionEntityMapper: PromotionEntityMapper,
    private val promotionId: String
): BaseViewModel(coroutineContextProvider) {

    /**
     * Starts at Idle and is set only by the init block, so the promotion loads once per instance,
     * always for the fixed promotionId.
     */
    private val mutablePromotionState = MutableStateFlow<Outcome<Promotion>>(Outcome.Idle)
    val promotionState = mutablePromotionState.asStateFlow()

    private val mutableViewEffect = MutableStateFlow<ViewEffect>(ViewEffect.ClearViewEffect)
    val viewEffect = mutableViewEffect.asStateFlow()

    private val mutableSelectedPeriod = MutableStateFlow<PeriodPriceSelection?>(null)
    val selectedPeriod = mutableSelectedPeriod.asStateFlow()

    init {
        launch(ioContext) {
            // Set before the call so observers can show progress until the mapped result replaces
            // it.
            mutablePromotionState.value = Outcome.Loading

            mutablePromotionState.value = mapToViewState(promotionEntityMapper) {
                promotionByIdUseCase.getPromotion(promotionId)
            }
        }
    }

    // Cleared at once (not queued on the IO pool), so the dialog a button opens right after closing this one stays.
    fun clearViewEffect() =
        launch(ioContext, CoroutineStart.UNDISPATCHED) {
            mutableViewEffect.emit(ViewEffect.ClearViewEffect)
        }

    fun openPayoutPromotionDialog() =
        launch(ioContext) {
            // Both values are read from the current selection; with nothing chosen, each falls
            // back to its default instead of failing.
            val promotionTerm = selectedPeriod.value?.period ?: ""
            val promotionPriceId = selectedPeriod.value?.count ?: 0

            mutableViewEffect.emit(
                ViewEffect.OpenPayoutDialogEffect(
                    PayoutPromotionDialogModel(
                        promotionId = promotionId,
                        periodId = promotionTerm,
                        amount = promotionPriceId
                    )
                )
            )

            // Cleared after the effect is sent, so the next payout dialog needs a new choice of
            // term.
            mutableSelectedPeriod.emit(null)
        }

    fun openSelectPromotionTermDialog(promotionName: String, periodPricesList: List<PeriodPrice>) =
        launch(ioContext) {
            mutableViewEffect.emit(ViewEffect.OpenSelectTermDialogEffect(periodPricesList, promotionName))
        }

    fun periodPricesChanged(periodPriceSelection: PeriodPriceSelection) =
        launch(ioContext) {
            mutableSelectedPeriod.emit(periodPriceSelection)
        }

    /**
     * The dialog effects are plain classes, not data classes, so each new instance is a new
     * StateFlow value even with equal content and reopens its dialog. ClearViewEffect is a single
     * object, so a second clear in a row emits nothing.
     */
    sealed class ViewEffect {
        object ClearViewEffect: ViewEffect()
        class OpenPayoutDialogEffect(val payload: PayoutPromotionDialogModel): ViewEffect()
        class OpenSelectTermDialogEffect(val periodPricesList: List<PeriodPrice>, val promotionName: String): ViewEffect()
    }
}
