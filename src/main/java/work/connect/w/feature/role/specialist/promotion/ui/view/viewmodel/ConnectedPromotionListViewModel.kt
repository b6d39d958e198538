/*
 * Adds deactivation, dialog requests and a preferred language to the shared bought-promotions list
 * model. The open...Dialog methods publish a ViewEffect for the screen to react to, and
 * clearViewEffect resets it. deactivatePromotion sets the inherited promotions state to Initial,
 * calls the deactivation use case, then reloads the list with getConnectedPromotions whatever the
 * outcome. Every public method launches on ioContext and returns its Job at once.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel

import dialog.PayoutPromotionDialogModel
import app.dispatchers.DispatcherProvider
import promotion.mapping2.BuyPromotionRepositoryImpl
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.result2.Result2
import app.result.ViewState
import app.data.remote.ConnectedPromotionsUseCase
import app.data.remote.DeactivatePromotionRepositoryContract
import work.connect.w.feature.common.locale.ui.data.PreferredLanguage

class ConnectedPromotionListViewModel(
    coroutineContextProvider: DispatcherProvider,
    connectedPromotionsUseCase: ConnectedPromotionsUseCase,
    connectedPromotionEntityListMapper: BuyPromotionRepositoryImpl,
    includeInactive: Boolean,
    private val deactivatePromotionUseCase: DeactivatePromotionRepositoryContract,
) : UsersBoughtPromotionsViewModel(
    coroutineContextProvider = coroutineContextProvider,
    connectedPromotionsUseCase = connectedPromotionsUseCase,
    connectedPromotionEntityListMapper = connectedPromotionEntityListMapper,
    includeInactive = includeInactive,
) {

    /**
     * Holds one effect at a time, and as a StateFlow it replays the latest effect to each new
     * collector until clearViewEffect replaces it. The effect classes are not data classes, so
     * each new instance counts as a change even when its fields are equal.
     */
    private val viewEffectState: MutableStateFlow<ViewEffect> = MutableStateFlow(ViewEffect.ClearEffect)
    val viewEffects: StateFlow<ViewEffect> = viewEffectState.asStateFlow()

    val preferredLanguage = MutableStateFlow(PreferredLanguage.English)

    sealed class ViewEffect {
        class ShowError(val message: String) : ViewEffect()
        class OpenDeactivateDialog(val promotionId: String, val updatePromotionHistory: () -> Unit) : ViewEffect()
        // The callback defaults to a no-op, and openPayoutPromotionDialog never passes one.
        class OpenPayoutDialog(val payoutPromotionDialogModel: PayoutPromotionDialogModel, val updatePromotionHistory: () -> Unit = {}) : ViewEffect()
        object ClearEffect : ViewEffect()
    }

    fun setPreferredLanguage(preferredLanguage: PreferredLanguage) = launch(ioContext) {
        this@ConnectedPromotionListViewModel.preferredLanguage.emit(preferredLanguage)
    }

    fun deactivatePromotion(promotionId: String, updatePromotionHistory: () -> Unit) = launch(ioContext) {
        // Initial marks the list as loading, and both branches below end with
        // getConnectedPromotions so the state does not stay there.
        mutablePromotionsState.value = ViewState.Initial
        when (val result = deactivatePromotionUseCase.deactivatePromotion(promotionId)) {
            is Result2.Success -> {
                getConnectedPromotions()
                // The caller's history refresh runs only after a successful deactivation, inside
                // the same ioContext coroutine.
                updatePromotionHistory()
            }
            is Result2.Failure -> {
                // A cause without a message still raises ShowError, with empty text, and the list
                // is reloaded after the error is published.
                viewEffectState.emit(ViewEffect.ShowError(result.cause.message ?: ""))
                getConnectedPromotions()
            }
        }
    }

    fun openDeactivatePromotionDialog(promotionId: String, updatePromotionHistory: () -> Unit) = launch(ioContext) {
        viewEffectState.emit(ViewEffect.OpenDeactivateDialog(promotionId, updatePromotionHistory))
    }

    fun openPayoutPromotionDialog(promotionId: String, promotionName: String, amount: Int) = launch(ioContext) {
        viewEffectState.emit(ViewEffect.OpenPayoutDialog(PayoutPromotionDialogModel(promotionId, promotionName, amount)))
    }

    fun clearViewEffect() = launch(ioContext) {
        viewEffectState.emit(ViewEffect.ClearEffect)
    }
}
