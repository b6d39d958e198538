package work.connect.w.feature.common.chats.chat.ui.view.viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import chatmapper.CooperationChatMapper
import chatmessage.ActionContent
import app.chat.ui.LocalTextMessage
import chatmessage.MessageModel
import chatmodel.CooperationChatModel
import chatparams.AdditionalPriceParams
import app.chat.model.CooperationChatEntity
import chatrequest.ChatRequestParams
import chatusecase.AdditionalPriceHandlerUseCase
import chatusecase.CompleteOrderTaskUseCase
import chatusecase.ConfirmStartWorkUseCase
import chatusecase.DisableChatUseCase
import dialcode.DialCodeListUseCase
import dispatchers.CoroutineContextProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import launcher.safeLaunch
import mapping.mapWith
import media.LocalImageUseCase
import media.UploadChatMediaUseCase
import numberfield.NumberFieldState
import order.OrderViewState
import ordertask.CancelOrderTaskUseCase
import ordertask.FixPriceUseCase
import payment.ReserveFundsForOrderUseCase
import paymentparams.ReserveFundsParams
import result.CompletableResult
import result.ResultState
import role.UserRole
import storage.UserDataStorage
import storage.UserSessionStorage
import task.TaskModel
import taskmapper.TaskEntityMapper
import timer.TimerHandlerUseCase
import timerevent.TimerActionEvent
import timermapper.TimerActionEntityMapper
import validation.StringContainsEmailValidator
import viewstate.ViewState
import work.connect.w.R
import work.connect.w.core.base.data.util.successValueOrNull
import work.connect.w.core.common_enum.domain.payment.PaymentEntity
import work.connect.w.feature.common.chats.chat.domain.usecase.CooperationChatByIdUseCase
import work.connect.w.feature.common.chats.chat.ui.data.BottomSheetItemType
import work.connect.w.feature.common.chats.common.ui.data.messages.ActionType
import work.connect.w.feature.common.chats.common.ui.data.messages.MessageFrom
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
    private val userSessionStorage: UserSessionStorage,
    private val userDataStorage: UserDataStorage,
    private val stringContainsEmailValidator: StringContainsEmailValidator,
    private val dialCodeListUseCase: DialCodeListUseCase,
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

    private val _orderState = MutableStateFlow(TaskModel())

    /**
     * Stays Undefined until the stored role has been read in init.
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

    private val _hyperlinksList: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())

    val bottomSheetItems: StateFlow<List<BottomSheetItemType>> =
        combine(_chat, _orderState) { chatDataState, orderState ->
            val chat = chatDataState.successValueOrNull()
            when {
                // A chat that is not loaded, or one that is disabled, gets no bottom sheet
                // actions. The list is computed from chat state alone, so a change in _orderState
                // only triggers a recompute.
                chat == null || chat.isDisabled -> emptyList()
                // With no operation history yet, the only action offered is to confirm the start
                // of work. Once any history exists, only completing the task is offered.
                chat.operationHistories.isEmpty() -> listOf(BottomSheetItemType.ConfirmStartOfWork)
                else -> listOf(BottomSheetItemType.CompleteTask)
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            emptyList(),
        )

    private val _isOrderContactsBlocked = MutableStateFlow(false)
    val isInputShieldShowed: StateFlow<Boolean> = _isOrderContactsBlocked.asStateFlow()

    private val _priceFieldState = NumberFieldState(
        validationErrorMessageRes = R.string.price_field_validation_error,
        validator = { value -> value.toIntOrNull() != null },
    )
    val priceFieldState = _priceFieldState.state

    // endregion

    init {
        // Both loads start in their own coroutines, so their order of completion is not fixed.
        setCurrentUser()
        getDialCodeList()
    }

    private fun setCurrentUser() = launchOn(ioContext) {
        _contactInfo.value = userSessionStorage.getCurrentUserRole()
    }

    private fun getDialCodeList() = launchOn(ioContext) {
        dialCodeListUseCase.getDialCodeList()
    }

    // region timer

    fun refuseAdditionalTime(additionalTime: Long? = null): Job =
        sendTimerAction(TimerActionEvent(EventType.AddRefuse, additionalTime))

    fun approveAdditionalTime(additionalTime: Long? = null): Job =
        sendTimerAction(TimerActionEvent(EventType.AddApprove, additionalTime))

    private fun sendTimerAction(event: TimerActionEvent) = launchOn(ioContext) {
        timerHandlerUseCase.sendAction(chatId, timerActionEntityMapper.map(event))
    }

    fun handleTimerWidgetVisibility(messagesList: List<MessageModel>): Job = launchOn(ioContext) {
        timerHandlerUseCase.handleTimerWidgetVisibility(messagesList)
    }

    // endregion

    // region payments

    private suspend fun reserveFundsForAdditionalPrice() {
        // These non-null assertions throw if the chat is not in a success state or has no task or
        // order id.
        val taskId = _chat.value.successValueOrNull()?.taskId!!
        val orderId = _chat.value.successValueOrNull()?.orderId!!
        // The payment system is always Stripe here, and its enum name is passed as the second
        // payment argument.
        val paymentSystem = PaymentEntity.Stripe
        val params = ReserveFundsParams(
            paymentSystem,
            orderId,
            taskId,
            paymentSystem.name,
            chatId,
        )

        when (val result = reserveFundsForOrderUseCase.reserve(params)) {
            is ResultState.Error -> _effect.emit(
                BaseChatScreenViewModel.Effect.ShowError(result.exception.message ?: "")
            )
            is ResultState.Success -> Unit
        }
    }

    fun approveAdditionalPrice(): Job = launchOn(ioContext) {
        val taskId = _chat.value.successValueOrNull()?.taskId!!
        val orderId = _chat.value.successValueOrNull()?.orderId!!
        // Approve and refuse send a null price. Only propose sends the entered amount.
        val result = additionalPriceHandlerUseCase.approve(AdditionalPriceParams(orderId, taskId, null))
        if (result is CompletableResult.Error) {
            _effect.emit(BaseChatScreenViewModel.Effect.ShowError(result.exception.message ?: ""))
        } else if (result is CompletableResult.Success) {
            // Funds are reserved only after the extra price has been approved. If approval fails,
            // the reservation never runs.
            reserveFundsForAdditionalPrice()
        }
    }

    fun proposeAdditionalPrice(): Job = launchOn(ioContext) {
        val taskId = _chat.value.successValueOrNull()?.taskId!!
        val orderId = _chat.value.successValueOrNull()?.orderId!!
        // This throws if the price field text is empty or not an integer. Callers must make sure
        // the field is valid first.
        val price = priceFieldState.value.text.toInt()
        val result = additionalPriceHandlerUseCase.propose(AdditionalPriceParams(orderId, taskId, price))
        if (result is CompletableResult.Error) {
            _effect.emit(BaseChatScreenViewModel.Effect.ShowError(result.exception.message ?: ""))
        }
    }

    fun refuseAdditionalPrice(): Job = launchOn(ioContext) {
        val taskId = _chat.value.successValueOrNull()?.taskId!!
        val orderId = _chat.value.successValueOrNull()?.orderId!!
        val result = additionalPriceHandlerUseCase.refuse(AdditionalPriceParams(orderId, taskId, null))
        if (result is CompletableResult.Error) {
            _effect.emit(BaseChatScreenViewModel.Effect.ShowError(result.exception.message ?: ""))
        }
    }

    // endregion

    // region chat

    private fun setChatDisabled() {
        val chat = _chat.value.successValueOrNull()
        if (chat != null) {
            // Only a loaded chat can be marked disabled. In any other state this does nothing.
            _chat.value = ViewState.Success(chat.copy(isDisabled = true))
        }
    }

    fun disableChat(): Job = launchOn(ioContext) {
        val result = disableChatUseCase.disable(chatId)
        // The local disabled flag is set only when the server call succeeds.
        if (result is ResultState.Success) {
            setChatDisabled()
        }
    }

    fun goToUserQuestionnaire(): Job = safeLaunch {
        val chat = _chat.value.successValueOrNull()
        if (chat != null) {
            _effect.emit(
                BaseChatScreenViewModel.Effect.OpenUserQuestionnaire(
                    chat.taskId.ifEmpty { " " },
                    chat.orderId.ifEmpty { " " },
                )
            )
        }
    }

    fun onPriceFieldChanged(update: String): Job = safeLaunch {
        _priceFieldState.onTextChanged(newTextValue = update)
    }

    // endregion

    // region bottom sheet

    fun sendProposalOfPriceMessage(actionType: ActionType): Job = safeLaunch {
        val taskId = _chat.value.successValueOrNull()?.taskId!!
        val orderId = _chat.value.successValueOrNull()?.orderId!!
        // A blank price field counts as 0. A non-blank value that is not a whole number makes
        // toInt throw, because the field validator only flags the error.
        var price = if (_priceFieldState.currentValue.isNullOrEmpty()) {
            0
        } else {
            _priceFieldState.currentValue!!.toInt()
        }
        // Only price-related actions carry the entered price
        when (actionType) {
            // For example, entering "150" sends 150 for PriceApproved or ProposedFixPrice, and 0
            // for any other action type.
            ActionType.PriceApproved, ActionType.ProposedFixPrice -> Unit
            else -> price = 0
        }

        val result = withContext(ioContext) {
            fixPriceUseCase.fixPrice(price, orderId, taskId, actionType)
        }
        when (result) {
            is ResultState.Success -> {
                val task: TaskModel = result.data.mapWith(taskEntityMapper)
                _newMessages.emit(
                    MessageModel.Action(
                        MessageFrom.Me,
                        "",
                        System.currentTimeMillis().toString(),
                        ActionContent("action", actionType = actionType),
                    )
                )
                chatInputState.value = ""
                _orderState.value = task
                // The chat is refetched after the local action message, the input clear and the
                // order update. This keeps the optimistic message visible until the server list
                // takes over.
                useCase.fetchChat(ChatRequestParams(chatId))
            }
            is ResultState.Error -> _effect.emit(
                BaseChatScreenViewModel.Effect.ShowError(result.exception.message ?: "")
            )
        }
    }

    fun sendConfirmStartOfWorkMessage(): Job = safeLaunch {
        val taskId = _chat.value.successValueOrNull()?.taskId!!
        val orderId = _chat.value.successValueOrNull()?.orderId!!
        val result = withContext(ioContext) {
            confirmStartWorkUseCase.confirm(orderId, taskId)
        }
        when (result) {
            is ResultState.Success -> {
                val task: TaskModel = result.data.mapWith(taskEntityMapper)
                _newMessages.emit(
                    MessageModel.Action(
                        MessageFrom.Me,
                        "",
                        System.currentTimeMillis().toString(),
                        ActionContent("action", actionType = ActionType.ConfirmStartWork),
                    )
                )
                chatInputState.value = ""
                _orderState.value = task
                useCase.fetchChat(ChatRequestParams(chatId))
            }
            is ResultState.Error -> _effect.emit(
                BaseChatScreenViewModel.Effect.ShowError(result.exception.message ?: "")
            )
        }
    }

    fun sendMessageWithContactsValidation(): Job = safeLaunch {
        val text = chatInputState.value
        val message = LocalTextMessage(
            MessageFrom.Local,
            "",
            false,
            id = System.currentTimeMillis().toString(),
            text = text,
        )
        // Sending happens in a separate job, so this job may finish before the message is checked
        // and emitted.
        detectEmailOrPhoneInMessage(text, message)
    }

    private fun detectEmailOrPhoneInMessage(text: String, message: LocalTextMessage) = launchOn(ioContext) {
        // A message is held back when it holds an email address or any digit. The digit flag comes
        // from the last onMessageChanged call, not from the text passed in here.
        val containsContacts = stringContainsEmailValidator.isValid(text) || _messageContainsDigits.value
        // The shield stays shown until a later message passes this check, since the flag is only
        // set here.
        _isOrderContactsBlocked.value = containsContacts
        if (!containsContacts) {
            _newMessages.emit(message)
        }
    }

    fun sendCompleteOrderTaskMessage(): Job = safeLaunch {
        val taskId = _chat.value.successValueOrNull()?.taskId!!
        val orderId = _chat.value.successValueOrNull()?.orderId!!
        val result = withContext(ioContext) {
            completeOrderTaskUseCase.complete(orderId, taskId)
        }
        when (result) {
            is ResultState.Success -> {
                val task: TaskModel = result.data.mapWith(taskEntityMapper)
                _newMessages.emit(
                    MessageModel.Action(
                        MessageFrom.Me,
                        "",
                        System.currentTimeMillis().toString(),
                        ActionContent("action", actionType = ActionType.ConfirmCompleteWork),
                    )
                )
                chatInputState.value = ""
                _orderState.value = task
                useCase.fetchChat(ChatRequestParams(chatId))
            }
            is ResultState.Error -> _effect.emit(
                BaseChatScreenViewModel.Effect.ShowError(result.exception.message ?: "")
            )
        }
    }

    fun sendCancelOrderTaskMessage(): Job = safeLaunch {
        val taskId = _chat.value.successValueOrNull()?.taskId!!
        val orderId = _chat.value.successValueOrNull()?.orderId!!
        val result = withContext(ioContext) {
            cancelOrderTaskUseCase.cancel(orderId, taskId)
        }
        when (result) {
            is ResultState.Success -> {
                val task: TaskModel = result.data.mapWith(taskEntityMapper)
                _newMessages.emit(
                    MessageModel.Action(
                        MessageFrom.Me,
                        "",
                        System.currentTimeMillis().toString(),
                        ActionContent("action", actionType = ActionType.WorkCancelled),
                    )
                )
                chatInputState.value = ""
                _orderState.value = task
                useCase.fetchChat(ChatRequestParams(chatId))
                // The chat is marked disabled only after the refetch call returns. This empties
                // bottomSheetItems until the chat state is replaced again.
                setChatDisabled()
            }
            is ResultState.Error -> _effect.emit(
                BaseChatScreenViewModel.Effect.ShowError(result.exception.message ?: "")
            )
        }
    }

    // endregion

    // region observers

    override fun observeChatState(chatMessages: SnapshotStateList<MessageModel>) {
        launchOn(ioContext) {
            // collectLatest cancels the inner message collection whenever the chat state changes,
            // so only the newest chat's message flow fills the list. A non-success state leaves
            // the list as it was.
            _chat.collectLatest { chatDataState ->
                val chat = chatDataState.successValueOrNull() ?: return@collectLatest
                chat.remoteMessages.collectLatest { messages ->
                    chatMessages.clear()
                    chatMessages.addAll(messages)
                }
            }
        }
    }

    override fun onMessageChanged(newInputState: String): Job {
        // Any single digit 0-9 sets this flag, so a message with a digit in it is later treated as
        // containing contacts and is not sent. This is checked before the base handler runs.
        _messageContainsDigits.value = Regex("[0-9]").containsMatchIn(newInputState)

        return super.onMessageChanged(newInputState)
    }

    // endregion
}
