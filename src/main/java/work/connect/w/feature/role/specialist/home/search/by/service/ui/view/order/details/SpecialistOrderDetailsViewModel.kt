/*
 * Extends the shared chat-aware order details view model so a specialist can start a chat with the
 * order's customer. suggestCooperation sets loading and creates the chat off the main context. It
 * then maps the result to a ViewEffect and clears loading. The screen reacts to viewEffect and
 * calls clearViewEffect once it has handled the effect.
 */
package work.connect.w.feature.role.specialist.home.search.by.service.ui.view.order.details

import app.chat.model.ChatState
import app.chat.model.CreateChatEntity
import app.chatdomain.ChatSettingsRepository
import kotlinx.coroutines.launch
import app.dispatchers.DispatcherProvider
import cancelorder.CancelOrderController
import app.order.mapper2.OrderEntityMapper
import app.order2.OrderStatusSource
import app.result2.Result2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import order.details.chat.OrderDetailsChatViewModel
import work.connect.w.data.store.feature_config.domain.usecase.ChatFeatureUseCase

class SpecialistOrderDetailsViewModel(
    coroutineContextProvider: DispatcherProvider,
    orderDetailsUseCase: OrderStatusSource,
    orderDetailsMapper: OrderEntityMapper,
    private val orderId: String,
    val customerId: String,
    orderStatus: String,
    orderStatusMapper: CancelOrderController,
    chatFeature: ChatFeatureUseCase,
    private val createChatUseCase: ChatSettingsRepository
) : OrderDetailsChatViewModel(
    coroutineContextProvider,
    orderDetailsUseCase,
    orderDetailsMapper,
    orderId,
    orderStatus,
    chatFeature,
    orderStatusMapper
) {

    /**
     * Holds one pending effect at a time. A new effect replaces one not yet consumed, and Idle
     * means nothing to handle.
     */
    private val viewEffectState: MutableStateFlow<ViewEffect> = MutableStateFlow(ViewEffect.Idle)
    val viewEffect: StateFlow<ViewEffect> = viewEffectState.asStateFlow()


    /**
     * Exposes the parent's chatAvailable flow under this name, and the getter reads it on every
     * access.
     */
    val cooperationEnabled: StateFlow<Boolean> get() = chatAvailable

    private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * The reset runs in a launched coroutine, so it happens shortly after the call rather than
     * inside it.
     */
    fun clearViewEffect() = launch {
        viewEffectState.value = ViewEffect.Idle
    }

    fun suggestCooperation() {
        launch {
            loadingState.value = true
            // Only the chat request runs on ioContext. The coroutine then comes back to its own
            // context to update the state flows.
            val createChatResult = withContext(ioContext) {
                createChatUseCase.createChat(
                    CreateChatEntity(
                        orderId = orderId,
                        receiverIds = listOf(customerId)
                    )
                )
            }

            when (createChatResult) {
                is Result2.Failure -> {
                    viewEffectState.value = ViewEffect.Error
                }

                is Result2.Success -> {
                    // When the repository returns NoChat, it is shown as ChatAlreadyExists. Only
                    // ChatCreated carries the id used for navigation.
                    when (val chatState = createChatResult.value) {
                        is ChatState.NoChat -> {
                            viewEffectState.value = ViewEffect.ChatAlreadyExists
                        }

                        is ChatState.ChatCreated -> {
                            viewEffectState.value = ViewEffect.ShowChat(chatState.chatId)
                        }
                    }
                }
            }
            // This line is reached after either result branch, so loading is cleared on both
            // success and failure.
            loadingState.value = false
        }
    }

    sealed class ViewEffect {
        object Idle : ViewEffect()
        class ShowChat(val chatId: String) : ViewEffect()
        object ChatAlreadyExists : ViewEffect()
        object Error : ViewEffect()
    }

}
