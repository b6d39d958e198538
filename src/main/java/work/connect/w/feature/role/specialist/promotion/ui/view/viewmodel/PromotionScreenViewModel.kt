package work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel

import promotion.Promotion
import promotion.mapping.PromotionEntityMapper
import d40.PeriodPrice
import d40.PeriodPriceSelection
import app.result.Outcome
import app.dispatchers.DispatcherProvider
import gn.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import l40.PromotionByIdUseCase
import n40.PayoutPromotionDialogModel
import work.connect.w.core.base.data.util.mapToViewState

/**
 * Loads the promotion for promotionId once, at construction; nothing here reloads it.
 */
class PromotionScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val promotionByIdUseCase: PromotionByIdUseCase,
    private val promotionEntityMapper: PromotionEntityMapper,
    private val promotionId: String
): BaseViewModel(coroutineContextProvider) {

    private val mutablePromotionState = MutableStateFlow<Outcome<Promotion>>(Outcome.Idle)
    val promotionState = mutablePromotionState.asStateFlow()

    /**
     * Effects are kept as state, so the last one stays current until clearViewEffect replaces it
     * with ClearViewEffect.
     */
    private val mutableViewEffect = MutableStateFlow<ViewEffect>(ViewEffect.ClearViewEffect)
    val viewEffect = mutableViewEffect.asStateFlow()

    private val mutableSelectedPeriod = MutableStateFlow<PeriodPriceSelection?>(null)
    val selectedPeriod = mutableSelectedPeriod.asStateFlow()

    init {
        launchWith(scope) {
            mutablePromotionState.value = Outcome.Loading

            mutablePromotionState.value = mapToViewState(promotionEntityMapper) {
                promotionByIdUseCase(promotionId)
            }
        }
    }

    fun clearViewEffect() =
        launchWith(scope) {
            mutableViewEffect.emit(ViewEffect.ClearViewEffect)
        }

    fun openPayoutPromotionDialog() =
        launchWith(scope) {
            // With no period selected, the payout dialog gets an empty term and price id 0 rather
            // than being blocked.
            val promotionTerm = selectedPeriod.value?.name ?: ""
            val promotionPriceId = selectedPeriod.value?.id ?: 0

            mutableViewEffect.emit(
                ViewEffect.OpenPayoutDialogEffect(
                    PayoutPromotionDialogModel(
                        promotionId = promotionId,
                        promotionTerm = promotionTerm,
                        promotionPriceId = promotionPriceId
                    )
                )
            )

            // Clears the selection after the effect is emitted, so the next payout needs a fresh
            // choice; the effect already holds its own copy of term and id.
            mutableSelectedPeriod.emit(null)
        }

    fun openSelectPromotionTermDialog(promotionName: String, periodPricesList: List<PeriodPrice>) =
        launchWith(scope) {
            mutableViewEffect.emit(ViewEffect.OpenSelectTermDialogEffect(periodPricesList, promotionName))
        }

    fun periodPricesChanged(periodPriceSelection: PeriodPriceSelection) =
        launchWith(scope) {
            mutableSelectedPeriod.emit(periodPriceSelection)
        }

    /**
     * ClearViewEffect is the resting value between one-shot dialog requests.
     */
    sealed class ViewEffect {
        object ClearViewEffect: ViewEffect()
        class OpenPayoutDialogEffect(val payload: PayoutPromotionDialogModel): ViewEffect()
        class OpenSelectTermDialogEffect(val periodPricesList: List<PeriodPrice>, val promotionName: String): ViewEffect()
    }
}
