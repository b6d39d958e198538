/*
 * The view model loads promotions once it is built and, on request, buys the first loaded
 * promotion for one specialist's contacts, then signals a redirect to the returned payment session
 * URL. The promotion list and the dialog state are two separate state flows. buyPromotion reads
 * the list flow to pick the promotion id, then reuses that flow to report Initial and Failure.
 * Each coroutine is started through launchOn with ioContext. switchToDefaultViewState resets the
 * dialog and reloads the list.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.viewmodel

import viewmodel.BaseViewModel
import app.dispatchers.DispatcherProvider
import util.ObjectUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import app.payment.model.SpecialistIdEntity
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

    /**
     * Starts as Loading; each loadPromotions call then sets Initial before the mapped result, so
     * collectors see Loading, Initial, then the loaded state.
     */
    private val mutablePromotionsState = MutableStateFlow<ViewState<List<Promotion>>>(ViewState.Loading)
    val promotionsState = mutablePromotionsState.asStateFlow()

    sealed class DialogViewState {
        object Default : DialogViewState()

        // Carries the sessionUrl from a successful purchase result.
        class RedirectToPayment(val url: String): DialogViewState()
    }

    private val mutableViewState = MutableStateFlow<DialogViewState>(DialogViewState.Default)
    val viewState = mutableViewState.asStateFlow()

    private val dispatcherContext: CoroutineContext get() = ioContext

    private fun launchCoroutine(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) =
        launchOn(context, block)

    init {
        loadPromotions()
    }

    private fun loadPromotions() = launchCoroutine(dispatcherContext) {
        mutablePromotionsState.value = ViewState.Initial
        mutablePromotionsState.value = mapToViewStateEmpty(promotionListEntityMapper) { allPromotionsUseCase.getAllPromotions("") }
    }

    fun buyPromotion() = launchCoroutine(dispatcherContext) {
        // When successValueOrNull yields a list, the first promotion's id is sent; when it yields
        // null, an empty id is sent.
        val promotionId = mutablePromotionsState.value.successValueOrNull()?.let { it[0].id } ?: ""
        // The id must be read before this emit, because Initial replaces the success value it
        // comes from.
        mutablePromotionsState.emit(ViewState.Initial)
        val result = buyPromotionUseCase.buyPromotion(
            PromotionPaymentInfoEntity(
                system = PaymentEntity.Iyizico,
                promotionId = promotionId,
                priceType = "day",
                source = "payment",
                priceCount = 1,
                buySpecialistContacts = SpecialistIdEntity(specialistId),
                deepLink = deepLink
            )
        )
        // On success the list flow stays at Initial and only the dialog flow changes; on failure
        // the list flow carries the failure cause.
        when (result) {
            is Result2.Failure -> mutablePromotionsState.value = ViewState.Failure(ObjectUtils.toFailureCause(result.cause))
            is Result2.Success -> {
                val url = result.value.sessionUrl
                launchCoroutine(dispatcherContext) {
                    mutableViewState.emit(DialogViewState.RedirectToPayment(url))
                }
            }
        }
    }

    /**
     * This puts the dialog state back to Default, replacing any RedirectToPayment already
     * emitted, and loads the promotions again, so a reopened dialog offers the purchase.
     */
    fun switchToDefaultViewState() = launchCoroutine(dispatcherContext) {
        mutableViewState.emit(DialogViewState.Default)
        // Needed because a purchase attempt leaves the list flow at Initial or Failure.
        loadPromotions()
    }
}
