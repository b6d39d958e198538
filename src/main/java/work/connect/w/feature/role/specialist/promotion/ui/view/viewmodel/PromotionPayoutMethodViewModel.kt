/*
 * Lets a specialist pick how to pay for a promotion and then buys it. The UI writes the chosen
 * method straight into selectedPaymentMethod. The Stripe feature flag from FlagSource decides
 * whether Stripe is among the offered methods. buyPromotion moves buyPromotionStateFlow from Idle
 * to Loading and then to the repository outcome. defaultViewState puts it back to Idle once the UI
 * has handled the result.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel

import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import dialog.PayoutPromotionDialogModel
import app.dispatchers.DispatcherProvider
import profile.FlagSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.payment.model.PromotionPaymentInfoEntity
import app.payment.model.ReserveFundsResponseEntity
import app.data.remote.BuyPromotionRepositoryContract
import app.result.Outcome
import work.connect.w.core.base.data.util.mapToViewState
import work.connect.w.core.common_enum.domain.payment.PaymentEntity
import work.connect.w.feature.common.payment.ui.data.PaymentMethod

class PromotionPayoutMethodViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val buyPromotionUseCase: BuyPromotionRepositoryContract,
    private val paymentsFeatureUseCase: FlagSource,
) : BaseViewModel(coroutineContextProvider) {
    /**
     * Idle is both the start value and the value defaultViewState restores; Loading lasts only
     * while a purchase is in flight.
     */
    private val buyPromotionState = MutableStateFlow<Outcome<ReserveFundsResponseEntity>>(Outcome.Idle)
    val buyPromotionStateFlow = buyPromotionState.asStateFlow()

    /**
     * This is publicly mutable and is read during buyPromotion, so the UI must set it before
     * starting a purchase.
     */
    val selectedPaymentMethod = MutableStateFlow<PaymentMethod?>(null)
    val selectedPaymentMethodFlow = selectedPaymentMethod.asStateFlow()

    /**
     * Collected eagerly; the initial value false applies until the flag source emits.
     */
    private val stripeEnabled =
        paymentsFeatureUseCase.observeEnabled().stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // The offered methods follow the Stripe flag's current value
    private val paymentMethods = stripeEnabled.map { stripe -> if (stripe) {
        listOf(PaymentMethod.FromBalance, PaymentMethod.Stripe, PaymentMethod.Iyzico)
    } else {
        // Until the flag source emits, stripeEnabled holds false, so this two-method list is the
        // first offered. paymentMethodsStateFlow shows an empty list until this map has produced a
        // value.
        listOf(PaymentMethod.FromBalance, PaymentMethod.Iyzico)
    } }

    /**
     * A read-only StateFlow of the offered methods, rebuilt when the Stripe flag changes.
     */
    val paymentMethodsStateFlow = paymentMethods.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun buyPromotion(
        promotionPaymentInfo: PayoutPromotionDialogModel,
        updatePromotionHistory: () -> Unit
    ): Job {
        return launch(ioContext) {
            // Loading is published before the request starts so the UI can show progress for the
            // whole call.
            buyPromotionState.value = Outcome.Loading
            // mapToViewState turns the block's repository result into an Outcome, and that Outcome
            // replaces Loading.
            buyPromotionState.value = mapToViewState {
                val paymentMethod = selectedPaymentMethod.value?.system
                    ?: PaymentEntity.Stripe
                val source = selectedPaymentMethod.value?.source!!

                buyPromotionUseCase.buyPromotion(
                    PromotionPaymentInfoEntity(
                        paymentMethod,
                        promotionPaymentInfo.promotionId,
                        promotionPaymentInfo.periodId,
                        source,
                        promotionPaymentInfo.amount,
                        null,
                        null
                    )
                )
            }
            // Only balance payments refresh the history here, and the check runs after the outcome
            // has been stored.
            if (selectedPaymentMethod.value == PaymentMethod.FromBalance) {
                updatePromotionHistory()
            }
        }
    }

    /**
     * updates promotion state to Idle
     */
    fun defaultViewState(): Job {
        // Resets the purchase state so a later dialog does not react to the previous result.
        return launch(ioContext) {
            buyPromotionState.value = Outcome.Idle
        }
    }
}
