package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.viewmodel

import viewmodel.BaseViewModel
import app.dispatchers.DispatcherProvider
import errors.toErrorInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import promotion.mapping.PromotionListMapper
import app.payment.model.PromotionPaymentInfoEntity
import promotion.Promotion
import app.result2.Result2
import app.data.remote.AllPromotionsRepositoryContract
import app.data.remote.BuyPromotionRepositoryContract
import app.result.ViewState
import work.connect.w.core.base.data.util.mapToViewStateEmpty
import work.connect.w.core.base.data.util.successValueOrNull
import work.connect.w.core.common_enum.domain.payment.PaymentEntity

class BuySpecialistContactsDialogViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val buyPromotionUseCase: BuyPromotionRepositoryContract,
    private val allPromotionsUseCase: AllPromotionsRepositoryContract,
    private val promotionListEntityMapper: PromotionListMapper,
    private val specialistId: String,
    private val deepLink: String,
) : BaseViewModel(coroutineContextProvider) {

    private val mutablePromotionsState = MutableStateFlow<ViewState<List<Promotion>>>(ViewState.Loading)
    val promotionsState = mutablePromotionsState.asStateFlow()

    sealed class DialogViewState {
        object Default : DialogViewState()

        class RedirectToPayment(url: String): DialogViewState()
    }

    private val mutableViewState = MutableStateFlow<DialogViewState>(DialogViewState.Default)
    val viewState = mutableViewState.asStateFlow()

    init {
        launchCoroutine(dispatcherContext) {
            // Initial is set before the fetch, so collectors see it replace the Loading value from
            // construction.
            mutablePromotionsState.value = ViewState.Initial
            // The mapper turns the getAll result into a view state, so an empty list becomes its
            // empty state rather than a success.
            mutablePromotionsState.value = promotionListEntityMapper.mapToViewStateEmpty { allPromotionsUseCase.getAll("") }
        }
    }

    fun buyPromotion() = launchCoroutine(dispatcherContext) {
        // Only the first promotion of a successful load is bought. An empty list would throw on
        // index 0, and a state that is not success falls back to an empty id.
        val promotionId = mutablePromotionsState.value.successValueOrNull()?.let { it[0].id } ?: ""
        // This clears the loaded list while the purchase runs. A later buyPromotion call then
        // finds no success value and sends an empty promotion id.
        mutablePromotionsState.emit(ViewState.Initial)
        val result = buyPromotionUseCase.buy(
            PromotionPaymentInfoEntity(
                provider = PaymentEntity.Iyizico,
                promotionId = promotionId,
                promotionTimePeriod = "day",
                promotionName = "payment",
                promotionTimePeriodLength = 1,
                specialistId = specialistId,
                deeplink = deepLink,
                orderId = null
            )
        )
        // Failures land in promotionsState, but a success only changes viewState, which leaves the
        // promotions state at Initial.
        when (result) {
            is Result2.Failure -> mutablePromotionsState.value = ViewState.Failure(result.cause.toErrorInfo())
            is Result2.Success -> {
                val url = result.value.sessionUrl
                launchCoroutine(dispatcherContext) {
                    mutableViewState.emit(DialogViewState.RedirectToPayment(url))
                }
            }
        }
    }

    /**
     * This puts the promotions state back to Loading, not the dialog state. viewState keeps any
     * RedirectToPayment already emitted.
     */
    fun switchToDefaultViewState() = launchCoroutine(dispatcherContext) {
        mutablePromotionsState.emit(ViewState.Loading)
    }
}
