/*
 * Drives which dialog the promotion list screen shows and remembers the promotion term picked in
 * it. Each open method emits a ViewEffect into a StateFlow, and ClearEffect is the resting value
 * the UI restores through clearViewEffect after it reacts. The expected order is: open the term
 * dialog, which resets the selection; record the pick through periodPricesChanged; then open the
 * payout dialog, which builds its payment model from that stored pick.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel

import viewmodel.BaseViewModel
import dialog.PayoutPromotionDialogModel
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import pricing.PeriodPrice
import pricing.PeriodPriceSelection
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineStart

class PromotionListScreenViewModel(coroutineContextProvider: DispatcherProvider) :
    BaseViewModel(coroutineContextProvider) {

    /**
     * ClearEffect is a single object, so emitting it again is a no-op. The other effects are plain
     * classes compared by identity, so every new instance reaches collectors even when its
     * arguments repeat.
     */
    sealed class ViewEffect {
        object ClearEffect : ViewEffect()

        class OpenPayoutDialogEffect(
            val paymentInfo: PayoutPromotionDialogModel,
            val updatePromotionHistory: () -> Unit
        ) : ViewEffect()

        class OpenSelectTermDialogEffect(
            val promotionId: String,
            val periodPricesList: List<PeriodPrice>,
            val promotionName: String,
            val updatePromotionHistory: () -> Unit
        ) : ViewEffect()
    }

    private val viewEffectFlow = MutableStateFlow<ViewEffect>(ViewEffect.ClearEffect)
    val viewEffect = viewEffectFlow.asStateFlow()

    private val periodPricesFlow = MutableStateFlow<PeriodPriceSelection?>(null)
    val periodPrices = periodPricesFlow.asStateFlow()

    // Cleared at once (not queued on the IO pool), so the dialog a button opens right after closing this one stays.
    fun clearViewEffect(): Job {
        return launch(ioContext, CoroutineStart.UNDISPATCHED) {
            viewEffectFlow.emit(ViewEffect.ClearEffect)
        }
    }

    fun openSelectPromotionTermDialog(
        periodPricesList: List<PeriodPrice>,
        promotionId: String,
        promotionName: String,
        updatePromotionHistory: () -> Unit
    ): Job {
        return launch(ioContext) {
            viewEffectFlow.emit(
                ViewEffect.OpenSelectTermDialogEffect(
                    promotionId,
                    periodPricesList,
                    promotionName,
                    updatePromotionHistory
                )
            )
            // A newly opened term dialog starts without a selected period price
            periodPricesFlow.emit(null)
        }
    }

    fun openPayoutPromotionDialog(promotionId: String, updatePromotionHistory: () -> Unit): Job {
        return launch(ioContext) {
            // With no selection this builds (promotionId, "", 0); a selection with period "P" and
            // count 3 gives (promotionId, "P", 3).
            val paymentInfo = PayoutPromotionDialogModel(
                promotionId,
                periodPrices.value?.period ?: "",
                periodPrices.value?.count ?: 0
            )
            viewEffectFlow.emit(
                ViewEffect.OpenPayoutDialogEffect(
                    paymentInfo,
                    updatePromotionHistory
                )
            )
        }
    }

    /**
     * Passing null clears the selection, so a payout dialog opened afterwards gets the empty
     * period and a zero count.
     */
    fun periodPricesChanged(periodPrice: PeriodPriceSelection?): Job {
        return launch(ioContext) {
            periodPricesFlow.emit(periodPrice)
        }
    }

}
