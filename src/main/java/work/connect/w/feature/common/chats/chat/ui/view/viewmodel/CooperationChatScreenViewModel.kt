/*
 * Drives the screen of a chat tied to an order task, built on the base chat view model's chat
 * state, draft, outgoing messages and view effects. Each task action (fixed price, start,
 * completion, cancellation) calls its use case on the IO context. On success it posts a local
 * operation message, clears the draft, stores the returned task and requests the chat again; on
 * failure it emits a ShowError effect. The stored task and the loaded chat are combined into the
 * bottom sheet's actions, which go empty once the chat is disabled. Timer, additional-price and
 * fund-reservation calls take the order and task ids from the loaded chat, so the chat must be
 * loaded before they run.
 */
package work.connect.w.feature.common.chats.chat.ui.view.viewmodel

import app.chat.entity.SendMessageEntity
import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.handleTimerWidgetVisibility as handleTimerWidgetVisibilityOf
import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.observeChatState as observeChatStateOf
import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.getDialCodeList as getDialCodeListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import chat.mapper2.CooperationChatEntityToChatMapper as CooperationChatMapper
import app.chat.ui.Operation as ActionContent
import app.chat.ui.LocalTextMessage
import app.chat.ui.MessageListItem
import app.cooperation.CooperationChat as CooperationChatModel
import app.chat.model.AdditionalPriceConfigEntity as AdditionalPriceParams
import app.chat.model.CooperationChatEntity
import app.chatdomain.ChatActionRepository as AdditionalPriceHandlerUseCase
import app.chatdomain.ChatMemberRepository as CompleteOrderTaskUseCase
import app.chatdomain.GroupRepository as ConfirmStartWorkUseCase
import app.chatdomain.ChatInfoRepository as DisableChatUseCase
import questionnaire.LanguageListRepository as DialCodeListUseCase
import app.dispatchers.DispatcherProvider as CoroutineContextProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import mapping.mapWith
import image.LocalImageUseCase
import usecase.UploadChatMediaUseCase
import form.field.FormField as NumberFieldState
import usecase.OrdersStatusProvider as CancelOrderTaskUseCase
import usecase.FixPriceUseCase
import onboarding.OnboardingFormSubmitter as ReserveFundsForOrderUseCase
import app.payment.model.PaymentInfoEntity as ReserveFundsParams
import app.result2.Completion as CompletableResult
import app.result2.Result2 as ResultState
import role.UserRole
import storage.UserDataStorage
import session.UserSessionStorage
import order.OrderViewState
import orders2.Task as TaskModel
import order.model.CooperationState
import app.order.mapper2.OrderDetailMapper as TaskEntityMapper
import app.meldevex.TimerActionRepository as TimerHandlerUseCase
import timer.TimerAction as TimerActionEvent
import app.timer.entity.OrderParamEntity
import chat.mapper.TimerEventEntityMapper as TimerActionEntityMapper
import validation.StringContainsEmailValidator
import app.result.Outcome as ViewState
import work.connect.w.R
import work.connect.w.core.base.data.util.successValueOrNull
import work.connect.w.core.common_enum.domain.payment.PaymentEntity
import work.connect.w.feature.common.chats.chat.domain.usecase.CooperationChatByIdUseCase
import work.connect.w.feature.common.chats.chat.ui.data.BottomSheetItemType
import work.connect.w.feature.common.chats.common.ui.data.messages.ActionType
import work.connect.w.feature.common.chats.common.ui.data.messages.MessageFrom
import work.connect.w.feature.common.chats.common.ui.data.messages.EventType as MessageEventType
import work.connect.w.feature.common.chats.common.ui.view.BaseChatScreenViewModel
import work.connect.w.feature.common.chats.timer.ui.info.model.EventType

class CooperationChatScreenViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val useCase: CooperationChatByIdUseCase,
    private val chatId: String,
    mapper: CooperationChatMapper,
    localImageUseCase: LocalImageUseCase,
    private val fixPriceUseCase: FixPriceUseCase,
    private val confirmStartWorkUseCase: ConfirmStartWorkUseCase,
    private val completeOrderTaskUseCase: CompleteOrderTaskUseCase,
    uploadChatMediaUseCase: UploadChatMediaUseCase,
    private val cancelOrderTaskUseCase: CancelOrderTaskUseCase,
    private val taskEntityMapper: TaskEntityMapper,
    private val disableChatUseCase: DisableChatUseCase,
    internal val userSessionStorage: UserSessionStorage,
    private val userDataStorage: UserDataStorage,
    internal val stringContainsEmailValidator: StringContainsEmailValidator,
    internal val dialCodeListUseCase: DialCodeListUseCase,
    private val timerHandlerUseCase: TimerHandlerUseCase,
    private val additionalPriceHandlerUseCase: AdditionalPriceHandlerUseCase,
    private val timerActionEntityMapper: TimerActionEntityMapper,
    private val reserveFundsForOrderUseCase: ReserveFundsForOrderUseCase,
) : BaseChatScreenViewModel<CooperationChatEntity, CooperationChatModel>(
    coroutineContextProvider,
    useCase,
    chatId,
    mapper,
    localImageUseCase,
    uploadChatMediaUseCase,
) {

    // region variables

    private val _orderState = MutableStateFlow<TaskModel?>(null)

    /**
     * Holds UserRole.Undefined until setCurrentUser's coroutine has read the session, so observers
     * can briefly see Undefined after construction.
     */
    private val _contactInfo = MutableStateFlow<UserRole>(UserRole.Undefined)
    val contactInfo: StateFlow<UserRole> = _contactInfo.asStateFlow()

    private val _isPayoutsBottomSheetVisible = MutableStateFlow(false)
    val isPayoutsBottomSheetVisible: StateFlow<Boolean> = _isPayoutsBottomSheetVisible.asStateFlow()

    /** info about current order **/
    private val _viewOrderState: MutableStateFlow<OrderViewState> = MutableStateFlow(OrderViewState())
    val viewOrderState: StateFlow<OrderViewState> = _viewOrderState.asStateFlow()

    // Whether the current input contains a digit
    private val _messageContainsDigits = MutableStateFlow(false)
    /**
     * Written only by onMessageChanged, before the base handler runs.
     */
    val containsDigits: StateFlow<Boolean> = _messageContainsDigits.asStateFlow()

    /** The dial codes (without their "+") that a message's digits may not hold; see getDialCodeList. */
    val suggestedTexts = MutableStateFlow<List<String>>(emptyList())

    private val _hyperlinksList: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())

    /**
     * Recomputed whenever either the chat state or the stored task changes. SharingStarted.Lazily
     * starts the combination at the first subscriber and keeps it running for the view model's
     * scope, with an empty list until then.
     */
    val bottomSheetItems: StateFlow<List<BottomSheetItemType>> =
        combine(mutableChatState, _orderState) { chatDataState, orderState ->
            val chat = chatDataState.successValueOrNull()
            when {
                // A chat that is not loaded, or one that is disabled, gets no bottom sheet
                // actions. Otherwise the list follows the chat's task as the chat's actions change it.
                chat == null || chat.isDisabled -> emptyList()
                else -> bottomSheetItemsState(chatDataState, cooperationStateOf(orderState))
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            emptyList(),
        )

    /** true once the order is completed or cancelled; see observeChatState(list) */
    val isPriceSendingState = MutableStateFlow(false)

    /** whether the timer widget shows; see handleTimerWidgetVisibility(list) */
    val timerVisible = MutableStateFlow(false)

    /**
     * The validator accepts any text that parses as an Int: "42" and "-3" pass, while "4.5", ""
     * and values beyond Int range fail and show price_field_validation_error.
     */
    private val _priceFieldState = NumberFieldState(
        errorMessageId = R.string.price_field_validation_error,
        isValidValidator = { value -> value.toIntOrNull() != null },
    )
    /**
     * proposeAdditionalPrice reads the entered price from this state's message, so the field must
     * hold an integer when that call runs.
     */
    val priceFieldState = _priceFieldState.state

    // endregion

    init {
        // Each call launches its own coroutine on the IO context, so the constructor returns at
        // once and neither call waits for the other.
        setCurrentUser()
        getDialCodeList()
    }

    private fun setCurrentUser() = launch(ioContext) {
        // The session role is mapped onto UserRole by its name, so the session's role names must
        // match UserRole's names.
        _contactInfo.value = UserRole.valueOf(userSessionStorage.getSession().role.name)
    }

    private fun getDialCodeList() = launch(ioContext) {
        // The alias is needed: an unqualified getDialCodeList() here would resolve to this member
        // and call itself instead of the top-level function.
        getDialCodeListOf()
    }

    // region timer

    fun refuseAdditionalTime(additionalTime: Long? = null): Job =
        sendTimerAction(TimerActionEvent(EventType.AddRefuse, additionalTime))

    /**
     * Both timer answers send the same kind of event; only the event type differs, and
     * additionalTime stays null unless the caller passes one.
     */
    fun approveAdditionalTime(additionalTime: Long? = null): Job =
        sendTimerAction(TimerActionEvent(EventType.AddApprove, additionalTime))

    private fun sendTimerAction(event: TimerActionEvent) = launch(ioContext) {
        val chat = mutableChatState.value.successValueOrNull()
        // Requires a loaded chat with an order id, since the !! throws otherwise. The mapper
        // converts the UI event into the entity the timer use case sends.
        timerHandlerUseCase.sendTimerAction(timerActionEntityMapper.convert(event), OrderParamEntity(chat?.orderId!!, chat.taskId))
    }

    fun handleTimerWidgetVisibility(messagesList: List<MessageListItem>): Job = launch(ioContext) {
        // The alias avoids resolving to this member, which has the same name and parameter, and so
        // would recurse.
        handleTimerWidgetVisibilityOf(list = messagesList)
    }

    // endregion

    // region payments

    private suspend fun reserveFundsForAdditionalPrice() {
        // Both ids come from the loaded chat and the !! throws if it is not loaded; this function
        // runs only after approveAdditionalPrice has succeeded.
        val taskId = mutableChatState.value.successValueOrNull()?.taskId!!
        val orderId = mutableChatState.value.successValueOrNull()?.orderId!!
        // The payment system is fixed, and its name is also passed as a separate field of the
        // request.
        val paymentSystem = PaymentEntity.Stripe
        val params = ReserveFundsParams(
            paymentSystem,
            orderId,
            taskId,
            paymentSystem.name,
            chatId,
        )

        // A Success needs no further work here; only a Failure reaches the user, as an error with
        // the cause's message or an empty text.
        when (val result = reserveFundsForOrderUseCase.submitForm(params)) {
            is ResultState.Failure -> mutableViewEffects.emit(
                BaseChatScreenViewModel.ViewEffect.ShowError(result.cause.message ?: "")
            )
            is ResultState.Success -> Unit
        }
    }

    /**
     * Funds are reserved only when the approval returns Done; an Error shows its message, and any
     * other result does nothing.
     */
    fun approveAdditionalPrice(): Job = launch(ioContext) {
        val taskId = mutableChatState.value.successValueOrNull()?.taskId!!
        val orderId = mutableChatState.value.successValueOrNull()?.orderId!!
        val result = additionalPriceHandlerUseCase.approveAdditionalPrice(AdditionalPriceParams(orderId, taskId, null))
        if (result is CompletableResult.Error) {
            mutableViewEffects.emit(BaseChatScreenViewModel.ViewEffect.ShowError(result.cause.message ?: ""))
        } else if (result is CompletableResult.Done) {
            reserveFundsForAdditionalPrice()
        }
    }

    fun proposeAdditionalPrice(): Job = launch(ioContext) {
        val taskId = mutableChatState.value.successValueOrNull()?.taskId!!
        val orderId = mutableChatState.value.successValueOrNull()?.orderId!!
        // toInt throws on text that is not an integer, so this relies on the price field holding a
        // valid Int.
        val price = priceFieldState.value.message.toInt()
        val result = additionalPriceHandlerUseCase.proposeAdditionalPrice(AdditionalPriceParams(orderId, taskId, price))
        if (result is CompletableResult.Error) {
            mutableViewEffects.emit(BaseChatScreenViewModel.ViewEffect.ShowError(result.cause.message ?: ""))
        }
    }

    fun refuseAdditionalPrice(): Job = launch(ioContext) {
        val taskId = mutableChatState.value.successValueOrNull()?.taskId!!
        val orderId = mutableChatState.value.successValueOrNull()?.orderId!!
        val result = additionalPriceHandlerUseCase.refuseAdditionalPrice(AdditionalPriceParams(orderId, taskId, null))
        if (result is CompletableResult.Error) {
            mutableViewEffects.emit(BaseChatScreenViewModel.ViewEffect.ShowError(result.cause.message ?: ""))
        }
    }

    // endregion

    // region chat

    private fun setChatDisabled() {
        // A chat that is not loaded is left as it is; otherwise the copy with isDisabled set makes
        // bottomSheetItems emit an empty list.
        val chat = mutableChatState.value.successValueOrNull()
        if (chat != null) {
            mutableChatState.value = ViewState.Success(chat.copy(isDisabled = true))
        }
    }

    fun disableChat(): Job = launch(ioContext) {
        // A failed disable changes nothing and shows no error.
        val result = disableChatUseCase.disableChat(chatId)
        if (result is ResultState.Success) {
            setChatDisabled()
        }
    }

    fun goToUserQuestionnaire(): Job = launch {
        val chat = mutableChatState.value.successValueOrNull()
        if (chat != null) {
            // Empty ids are replaced by a single space, so the effect never carries an empty id;
            // for example taskId "" becomes " ".
            mutableViewEffects.emit(
                BaseChatScreenViewModel.ViewEffect.GoToUserQuestionnaire(
                    chat.taskId.ifEmpty { " " },
                    chat.orderId.ifEmpty { " " },
                )
            )
        }
    }

    fun onPriceFieldChanged(update: String): Job = launch {
        _priceFieldState.setText(update)
    }

    // endregion

    // region bottom sheet

    fun sendProposalOfPriceMessage(actionType: ActionType): Job = launch {
        // Requires a loaded chat; the !! on either id throws otherwise.
        val taskId = mutableChatState.value.successValueOrNull()?.taskId!!
        val orderId = mutableChatState.value.successValueOrNull()?.orderId!!
        // An empty or null field gives 0; other text goes through toInt, which throws if it is not
        // an integer.
        var price = if (_priceFieldState.text.isNullOrEmpty()) {
            0
        } else {
            _priceFieldState.text!!.toInt()
        }
        // Only price-related actions carry the entered price
        when (actionType) {
            // Example: field "150" with PriceApproved sends 150 and event Approve.
            // AddPriceApproved also maps to Approve but sends 0, and any other action sends 0 with
            // event Refuse.
            ActionType.PriceApproved, ActionType.ProposedFixPrice -> Unit
            else -> price = 0
        }

        // Only the use-case call moves to the IO context; the message, draft and task updates
        // below run back on the launching context.
        val result = withContext(ioContext) {
            fixPriceUseCase.proposeFixPrice(price, eventTypeOf(actionType).value, orderId, taskId)
        }
        when (result) {
            is ResultState.Success -> {
                // The returned task entity is mapped to the model that cooperationStateOf reads
                // for the bottom sheet.
                val task: TaskModel = result.value.mapWith(taskEntityMapper)
                outgoingMessages.emit(
                    MessageListItem.OperationMessage(
                        MessageFrom.Me,
                        System.currentTimeMillis().toString(),
                        "",
                        ActionContent(type = "action", actionType = actionType),
                    )
                )
                // Draft is cleared only after a success, so a failed action keeps what the user
                // typed.
                mutableDraft.value = ""
                // Storing the task before requesting the chat again lets the bottom sheet reflect
                // the new price or approval state at once.
                _orderState.value = task
                useCase.getChatById(chatId)
            }
            is ResultState.Failure -> mutableViewEffects.emit(
                BaseChatScreenViewModel.ViewEffect.ShowError(result.cause.message ?: "")
            )
        }
    }

    /**
     * Follows the same steps as the fixed-price action: call on the IO context, then message,
     * draft, task and chat refresh on success, or ShowError on failure.
     */
    fun sendConfirmStartOfWorkMessage(): Job = launch {
        val taskId = mutableChatState.value.successValueOrNull()?.taskId!!
        val orderId = mutableChatState.value.successValueOrNull()?.orderId!!
        val result = withContext(ioContext) {
            confirmStartWorkUseCase.confirmStartOfWork(orderId, taskId)
        }
        when (result) {
            is ResultState.Success -> {
                val task: TaskModel = result.value.mapWith(taskEntityMapper)
                outgoingMessages.emit(
                    MessageListItem.OperationMessage(
                        MessageFrom.Me,
                        System.currentTimeMillis().toString(),
                        "",
                        ActionContent(type = "action", actionType = ActionType.ConfirmStartWork),
                    )
                )
                mutableDraft.value = ""
                _orderState.value = task
                useCase.getChatById(chatId)
            }
            is ResultState.Failure -> mutableViewEffects.emit(
                BaseChatScreenViewModel.ViewEffect.ShowError(result.cause.message ?: "")
            )
        }
    }

    fun sendMessageWithContactsValidation(): Job = launch {
        // The current draft is taken as is; the id is the current time in milliseconds, so two
        // messages built in the same millisecond share an id.
        val text = mutableDraft.value
        val message = LocalTextMessage(
            MessageFrom.Local,
            "",
            false,
            id = System.currentTimeMillis().toString(),
            text = text,
        )
        // A message holding an e-mail address or a dial code is held back with a warning.
        detectEmailOrPhoneInMessage(text, message)
    }

    internal suspend fun sendTextMessage(draft: LocalTextMessage, content: String) {
        // The message is shown locally before the draft is cleared and the text is handed to the
        // chat use case.
        outgoingMessages.emit(draft)
        // Sent as the base view model's sendMessage sends: the draft cleared, the message to the chat's socket.
        mutableDraft.value = ""
        useCase.sendMessage(SendMessageEntity(chatId = chatId, text = content))
    }

    /**
     * Same sequence as the other task actions, posting a ConfirmCompleteWork operation message on
     * success.
     */
    fun sendCompleteOrderTaskMessage(): Job = launch {
        val taskId = mutableChatState.value.successValueOrNull()?.taskId!!
        val orderId = mutableChatState.value.successValueOrNull()?.orderId!!
        val result = withContext(ioContext) {
            completeOrderTaskUseCase.completeOrderTask(orderId, taskId)
        }
        when (result) {
            is ResultState.Success -> {
                val task: TaskModel = result.value.mapWith(taskEntityMapper)
                outgoingMessages.emit(
                    MessageListItem.OperationMessage(
                        MessageFrom.Me,
                        System.currentTimeMillis().toString(),
                        "",
                        ActionContent(type = "action", actionType = ActionType.ConfirmCompleteWork),
                    )
                )
                mutableDraft.value = ""
                _orderState.value = task
                useCase.getChatById(chatId)
            }
            is ResultState.Failure -> mutableViewEffects.emit(
                BaseChatScreenViewModel.ViewEffect.ShowError(result.cause.message ?: "")
            )
        }
    }

    /**
     * Same sequence as the other task actions, but the ids are passed to the cancel use case with
     * taskId first.
     */
    fun sendCancelOrderTaskMessage(): Job = launch {
        val taskId = mutableChatState.value.successValueOrNull()?.taskId!!
        val orderId = mutableChatState.value.successValueOrNull()?.orderId!!
        val result = withContext(ioContext) {
            cancelOrderTaskUseCase.cancelOrderTask(taskId, orderId)
        }
        when (result) {
            is ResultState.Success -> {
                val task: TaskModel = result.value.mapWith(taskEntityMapper)
                outgoingMessages.emit(
                    MessageListItem.OperationMessage(
                        MessageFrom.Me,
                        System.currentTimeMillis().toString(),
                        "",
                        ActionContent(type = "action", actionType = ActionType.WorkCancelled),
                    )
                )
                mutableDraft.value = ""
                _orderState.value = task
                useCase.getChatById(chatId)
                // Runs last, so the cancelled chat's bottom sheet goes empty after the refreshed
                // task has been stored.
                setChatDisabled()
            }
            is ResultState.Failure -> mutableViewEffects.emit(
                BaseChatScreenViewModel.ViewEffect.ShowError(result.cause.message ?: "")
            )
        }
    }

    // endregion

    // region observers

    fun observeChatState(chatMessages: SnapshotStateList<MessageListItem>) {
        // Runs on the IO context for as long as the view model's scope lasts; each call starts
        // another collector on the same list.
        launch(ioContext) {
            // collectLatest cancels the inner message collection whenever a new chat state
            // arrives, so only the latest chat's messages fill the list; non-success states are
            // skipped and the list keeps its last contents.
            mutableChatState.collectLatest { chatDataState ->
                val chat = chatDataState.successValueOrNull() ?: return@collectLatest
                chat.remoteMessages.collectLatest { messages ->
                    chatMessages.clear()
                    // Each emission replaces the whole list, so it always matches the chat's
                    // latest message list rather than accumulating duplicates.
                    chatMessages.addAll(messages)
                }
            }
        }
    }

    override fun onMessagesChanged(chatMessages: SnapshotStateList<MessageListItem>) {
        launch(ioContext) {
            // The alias calls the top-level list function, which sets isPriceSendingState, rather
            // than the member observeChatState with the same parameter.
            observeChatStateOf(list = chatMessages)
        }
    }

    /**
     * Example: "call me at 5" sets the flag to true, while "hello" sets it to false.
     */
    override fun onMessageChanged(newInputState: String): Job {
        // Any single digit 0-9 sets this flag, so a message with a digit in it is later checked
        // for a dial code before it is sent. This is checked before the base handler runs.
        _messageContainsDigits.value = Regex("[0-9]").containsMatchIn(newInputState)

        return super.onMessageChanged(newInputState)
    }

    // endregion
}

/**
 * The chat's task as the bottom sheet reads it: whether a price is proposed, and the customer's
 * approvals. Before the chat's first action the task is not loaded: nothing proposed or approved.
 */
private fun cooperationStateOf(task: TaskModel?): CooperationState = CooperationState(
    priceProposalCount = if (task?.priceProposal?.proposedBy.isNullOrEmpty()) 0 else 1,
    approvals = CooperationState.Approvals(
        isStartApproved = task?.confirmations?.confirmedByCustomerToStart == true,
        isCompletionApproved = task?.confirmations?.confirmedByCustomerAsCompleted == true,
    ),
)

/**
 * The price event sent with a fixed-price action.
 */
private fun eventTypeOf(type: ActionType): MessageEventType = when (type) {
    ActionType.ProposedFixPrice -> MessageEventType.Propose
    // The approve event covers both the fixed price and the additional price; every action not
    // named here is sent as a refusal.
    ActionType.PriceApproved, ActionType.AddPriceApproved -> MessageEventType.Approve
    else -> MessageEventType.Refuse
}
