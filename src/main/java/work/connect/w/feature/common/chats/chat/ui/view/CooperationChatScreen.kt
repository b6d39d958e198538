/*
 * Renders the cooperation chat screen with Jetpack Compose. A Koin view model for the given chat
 * id supplies the chat state, messages, draft text, timer visibility and one-shot view effects.
 * CooperationChatScreen hands off to Content, which shows loading, error or the chat. For a loaded
 * chat, HandleViewEffect turns the current effect into a dialog, image picker or navigation.
 * ChatWithBottomSheet wraps the toolbar and message area in a modal sheet whose type is local
 * state. User actions call view model methods, and each handled or dismissed effect is reset
 * through clearViewEffect, so the effect flow holds one pending effect at a time.
 */
package work.connect.w.feature.common.chats.chat.ui.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import result.state.MessageState
import work.connect.w.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.google.accompanist.insets.statusBarsPadding
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import work.connect.w.common_enum_ui.ui.status.UserStatus
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.data.util.successValueOrNull
import work.connect.w.core.base.view.theme.spacing
import role.UserRole
import work.connect.w.feature.common.chats.chat.ui.data.BottomSheetType
import work.connect.w.feature.common.chats.chat.ui.view.bottom.sheet.BottomSheetsInfo
import work.connect.w.feature.common.chats.chat.ui.view.message.items.SystemMessageItems
import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.CooperationChatScreenViewModel
import work.connect.w.feature.common.chats.common.ui.data.messages.ActionType
import work.connect.w.feature.common.chats.common.ui.data.messages.MessageFrom
import work.connect.w.feature.common.chats.common.ui.view.BaseChatScreenViewModel.ViewEffect
import work.connect.w.feature.common.chats.common.ui.view.blocks.blocks.ChatBlock
import work.connect.w.feature.common.chats.common.ui.view.blocks.blocks.HintMessage
import work.connect.w.feature.common.chats.common.ui.view.blocks.blocks.TypeMessageBlock
import work.connect.w.feature.common.chats.common.ui.view.topbar.ToolBarContent
import work.connect.w.feature.common.chats.timer.ui.info.ChatTimerWidget
import work.connect.w.feature.common.common_ui.widget.dialog.InfoDialog
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.error.ErrorScreen
import work.connect.w.feature.common.common_ui.widget.image.ImageIsToLargeDialog
import work.connect.w.feature.common.common_ui.widget.picker.image.LaunchImagePicker
import work.connect.w.feature.common.common_ui.widget.picker.image.handlePhotoLauncher
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.common.feedback.dialog.ui.LeaveFeedbackDialog
import feature.common.image.slider.ui.PhotoDialog
import app.cooperation.CooperationChat
import app.chatstate.ChatUiState
import app.chatstate.Participant
import app.chat.ui.MessageListItem
import app.theme.ColorPalette
import payment.PaymentInfo
import timer.OrderParam

/**
 * Composable icon slot that draws the points drawable with a localized description; as a top-level
 * value the same lambda instance is reused on every use.
 */
private val pointsIconLambda: @Composable () -> Unit = {
  Image(
    painter = painterResource(R.drawable.ic_points),
    contentDescription = stringResource(R.string.ic_point_description),
  )
}

/**
 * Composable icon slot for the chat action drawable, held as a single top-level lambda instance
 * like the points icon.
 */
private val chatActionIconLambda: @Composable () -> Unit = {
  Image(
    painter = painterResource(R.drawable.ic_chat_action),
    contentDescription = stringResource(R.string.ic_chat_action_description),
  )
}


/**
 * Entry point for the screen: resolves the view model for chatId and passes the navigation
 * callbacks and the caller-supplied sheet content through unchanged.
 */
@Composable
fun CooperationChatScreen(
    chatId: String,
    onBackClick: () -> Unit = {},
    goToUserQuestionnaireScreen: (taskId: String, orderId: String, interlocutorId: String) -> Unit,
    functionalityOfChatScreen: @Composable (
        CooperationChatScreenViewModel, closeSheet: () -> Unit
    ) -> Unit
) {
    // parametersOf hands chatId to the Koin definition that builds CooperationChatScreenViewModel.
    val viewModel = koinViewModel<CooperationChatScreenViewModel> { parametersOf(chatId) }

    Content(
        viewModel = viewModel,
        onBackClick = onBackClick,
        goToUserQuestionnaireScreen = goToUserQuestionnaireScreen,
        functionalityOfChatScreen = functionalityOfChatScreen
    )
}

/**
 * Switches between the error screen and the loaded chat based on the view model's chat state, and
 * wires effect handling to the loaded chat.
 */
@Composable
fun Content(
    viewModel: CooperationChatScreenViewModel,
    onBackClick: () -> Unit,
    goToUserQuestionnaireScreen: (taskId: String, orderId: String, interlocutorId: String) -> Unit,
    functionalityOfChatScreen: @Composable (
        CooperationChatScreenViewModel, closeSheet: () -> Unit
    ) -> Unit
) {
    val viewState by viewModel.chatState.collectAsState()

    // On error, ErrorScreen's back button reuses onBackClick; the trailing lambda only runs with a
    // loaded CooperationChat.
    AnimatedViewStateContent(
        viewState = viewState,
        errorContent = { errorInfo -> ErrorScreen(errorInfo = errorInfo, onBackClickListener = { onBackClick() }) }
    ) { chat ->

        val participant by chat.interlocutor.collectAsState(
            initial = Participant(
                id = "",
                name = "Unknown",
                avatar = ImageVO.Resource(R.drawable.undefined_user),
                status = UserStatus.OFFLINE
            )
        )

        // Arguments pass by position: the first value received is the effect's taskId and is
        // forwarded first, then the interlocutor id is appended, so navigation uses the
        // placeholder id until the interlocutor flow emits.
        HandleViewEffect(viewEffect = viewModel.viewEffects, viewModel, goToUserQuestionnaireScreen = {  orderId, taskId ->
            goToUserQuestionnaireScreen(orderId, taskId, participant.id)
        })


        // The toolbar's questionnaire action goes through viewModel.goToUserQuestionnaire rather
        // than calling the navigation callback directly.
        ChatWithBottomSheet(
            chat = chat,
            messages = viewModel.messagesSnapshot,
            viewModel = viewModel,
            onBackClick = onBackClick,
            goToUserQuestionnaireScreen = { viewModel.goToUserQuestionnaire() },
            functionalityOfChatScreen = functionalityOfChatScreen
        )
    }
}


/**
 * Maps the view model's current ViewEffect to UI. Navigation and picker effects are cleared as
 * soon as they are acted on. Dialog effects are cleared only from their close callbacks, so each
 * dialog stays shown while its effect is the current value.
 */
@Composable
fun HandleViewEffect(
    viewEffect: StateFlow<ViewEffect>,
    viewModel: CooperationChatScreenViewModel,
    goToUserQuestionnaireScreen: (taskId: String, orderId: String) -> Unit
) {
    val effect = viewEffect.collectAsState()

    // The launcher is set up on every composition, before any effect is read, so it exists when
    // AttachImage arrives; a null stream from the picker is ignored, and otherwise the stream,
    // extension and dir are sent through sendImage.
    val photoLauncher = handlePhotoLauncher { stream, extension, dir ->
        stream?.let { viewModel.sendImage(it, extension, dir) }
    }

    when (val eff = effect.value) {

        // Idle state: nothing is shown.
        ViewEffect.ClearViewEffect -> Unit
        ViewEffect.AttachImage -> {
            LaunchImagePicker(launcher = photoLauncher)
            // AttachImage remains the StateFlow value until cleared; resetting it straight after
            // launching keeps a recomposition from requesting the picker again.
            viewModel.clearViewEffect()
        }

        is ViewEffect.GoToUserQuestionnaire -> {
            // The effect's taskId and orderId are passed in that order, then the effect is cleared
            // so the navigation is not repeated on recomposition.
            goToUserQuestionnaireScreen(eff.taskId, eff.orderId)
            viewModel.clearViewEffect()
        }

        is ViewEffect.AttemptToSendPhoneInChat -> {
            // Warning shown when the effect reports a phone number in a message; the text comes
            // from the effect's string resource id.
            InfoDialog(
                message = stringResource(id = eff.messageId),
                title = stringResource(id = R.string.attention),
                buttonText = stringResource(id = R.string.close),
                onDismissClick = {
                    viewModel.clearViewEffect()
                }
            )
        }

        is ViewEffect.OpenImage -> {
            // Opens the photo viewer at the tapped image's index within the effect's image list.
            PhotoDialog(
                index = eff.selectedImageIndex,
                imageList = eff.imageVOList,
                onCloseDialog = { viewModel.clearViewEffect() }
            )
        }

        is ViewEffect.ShowError -> {
            // Wraps the effect's raw message in MessageState.Message for the shared error dialog.
            ErrorDialog(MessageState.Message(eff.message)) {
                viewModel.clearViewEffect()
            }
        }

        // NotAnImage is reported with the image-too-large dialog.
        ViewEffect.NotAnImage -> ImageIsToLargeDialog(onCloseDialog = { viewModel.clearViewEffect() })
    }
}

/**
 * Hosts the chat inside a modal bottom sheet. sheetType picks the sheet's content and shape, and
 * sheetState controls whether it is visible. hide and show are suspend calls, so both run in the
 * remembered coroutine scope.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChatWithBottomSheet(
    chat: CooperationChat,
    messages: StateFlow<List<MessageListItem>>,
    viewModel: CooperationChatScreenViewModel,
    onBackClick: () -> Unit,
    goToUserQuestionnaireScreen: () -> Unit,
    functionalityOfChatScreen: @Composable (viewModel: CooperationChatScreenViewModel, closeSheet: () -> Unit) -> Unit
) {
    val scope = rememberCoroutineScope()

    // Null until the first sheet is opened. Closing only hides the sheet, so the last type stays
    // set and its content stays composed while hidden.
    var sheetType: BottomSheetType? by remember {
        mutableStateOf(null)
    }

    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )

    val closeSheet: () -> Unit = {
        scope.launch { sheetState.hide() }
    }

    // The type is set before show is launched, so the sheet opens with the content that was asked
    // for.
    val openSheet: (BottomSheetType) -> Unit = {
        sheetType = it
        scope.launch { sheetState.show() }
    }

    // The 1dp minimum height gives the sheet content a measurable size while sheetType is still
    // null and nothing else is drawn.
    ModalBottomSheetLayout(
        sheetContent = {
            Box(Modifier.defaultMinSize(minHeight = 1.dp)) {
                sheetType?.let { type ->
                    BottomSheetsInfo(
                        currentScreen = type,
                        actionsInChatList = chat.operationHistories,
                        onCloseBottomSheet = closeSheet
                    ) {
                        // Caller-supplied content receives closeSheet so it can dismiss the sheet
                        // itself.
                        functionalityOfChatScreen(viewModel, closeSheet)
                    }
                }
            }
        },
        sheetState = sheetState,
        sheetShape = when (sheetType) {
            // Only the actions sheet gets 20dp rounded top corners; the functionality sheet and
            // the no-type state use square corners.
            BottomSheetType.ActionsInChatSheet -> RoundedCornerShape(
                topStart = 20.dp,
                topEnd = 20.dp
            )
            BottomSheetType.FunctionalityOfChatSheet, null -> RoundedCornerShape(0.dp)
        }
    ) {
        ChatScaffold(
            chat = chat,
            messages = messages,
            viewModel = viewModel,
            onBackClick = onBackClick,
            goToUserQuestionnaireScreen = goToUserQuestionnaireScreen,
            openSheet = openSheet
        )
    }

}

/**
 * Places the toolbar in the Scaffold's top bar and the message area in its body.
 * isPriceSendingState is collected inside the content slot, so only the body recomposes when it
 * changes.
 */
@Composable
fun ChatScaffold(
    chat: CooperationChat,
    messages: StateFlow<List<MessageListItem>>,
    viewModel: CooperationChatScreenViewModel,
    onBackClick: () -> Unit,
    goToUserQuestionnaireScreen: () -> Unit,
    openSheet: (BottomSheetType) -> Unit
) {
    Scaffold(
        topBar = { ChatToolBar(
            chat = chat,
            onBack = onBackClick,
            onSheetType = openSheet,
            onAction = {
                goToUserQuestionnaireScreen()
            }
        ) },
        content = {
            val isPriceSending = viewModel.isPriceSendingState.collectAsState()
            ChatScaffoldContent(
                chat = chat,
                isPriceSending = isPriceSending.value,
                messages = messages,
                viewModel = viewModel,
                onOpenBottomSheet = openSheet
            )
        }
    )
}

/**
 * Lays out, top to bottom, the feedback dialog when shown, the timer bar, the message list filling
 * the remaining height, and the input row.
 */
@Composable
fun ChatScaffoldContent(
    chat: CooperationChat,
    isPriceSending: Boolean,
    messages: StateFlow<List<MessageListItem>>,
    viewModel: CooperationChatScreenViewModel,
    onOpenBottomSheet: (BottomSheetType) -> Unit
    ) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxSize()
    ) {

        // Same placeholder participant as in Content and ChatToolBar; each collects the
        // interlocutor flow on its own.
        val participant: Participant by chat.interlocutor.collectAsState(
            initial = Participant(
                id = "",
                name = "Unknown",
                avatar = ImageVO.Resource(R.drawable.undefined_user),
                status = UserStatus.OFFLINE
            )
        )

        val messageList by messages.collectAsState(initial = emptyList())

        // Despite its name, this value is matched against UserRole further down to pick
        // role-specific hints.
        val bottomSheetType by viewModel.contactInfo.collectAsState()

        val timerVisible by viewModel.timerVisible.collectAsState()

        val showFeedbackDialog = remember { mutableStateOf(false) }

        // The dialog is composed only while the flag is true and gets the same state so it can
        // hide itself; taskId falls back to an empty string when the chat state is not a success.
        if (showFeedbackDialog.value)
            LeaveFeedbackDialog(
                visibleState = showFeedbackDialog,
                taskId = viewModel.chatState.value.successValueOrNull()?.taskId ?: "",
                specialistFullName = participant.name,
                titleRes = R.string.feedback_dialog_title,
                onCloseDialog = { showFeedbackDialog.value = false }
            )

        // Runs during composition, so the view model re-evaluates timer visibility each time this
        // column recomposes with the current messages.
        viewModel.handleTimerWidgetVisibility(messagesList = messageList.toList())
        // The timer starts from the chat's initial value; showBar comes from the view model's
        // timerVisible flow, not from this composable.
        ChatTimerWidget(
            showBar = timerVisible,
            timeMillis = chat.initialTimerValue,
            meldeVex = chat.meldeVex,
            orderParam = OrderParam(
                orderId = chat.orderId,
                taskId = chat.taskId
            )
        )


        ChatBlock(
            messages = messageList,
            scrollState = viewModel.scrollState,
            participant = participant,
            onClear = {
                if (viewModel.mutableScrollState.value !is ChatUiState.Empty) {
                    // Reset only when the state is not already Empty, so repeated clear calls do
                    // not write a new Empty instance each time.
                    viewModel.mutableScrollState.value = ChatUiState.Empty()
                }
            },
            onMarkAllAsRead = { viewModel.markAllAsRead() },
            onMarkItemsAsRead = { viewModel.markItemsAsRead(it) },
            modifier = Modifier.weight(1f),
            onOpenImage = { viewModel.openImage(image = it) },
            content = { item, modifier, messageList, index ->
                Box {
                    // true while no operation message precedes this item
                    val hasOperation = messageList
                        .subList(0, index)
                        .none { it is MessageListItem.OperationMessage }

                    // canRespondToMessage is true only while no OperationMessage comes earlier in
                    // the list. For [Text, Operation, Text], indexes 0 and 1 get true and index 2
                    // gets false. goToPayment and onCompleteOrder both send the complete-order
                    // message; returnPayment and onCancelOrder both send the cancel message.
                    SystemMessageItems(
                        messageItem = item,
                        canRespondToMessage = hasOperation,
                        modifier = modifier,
                        paymentData = PaymentInfo(
                            orderId = chat.orderId,
                            taskId = chat.taskId,
                            chatId = chat.id
                        ),
                        priceFieldState = viewModel.priceFieldState,
                        goToPayment = { viewModel.sendCompleteOrderTaskMessage() },
                        returnPayment = { viewModel.sendCancelOrderTaskMessage() },
                        onConfirmStartWork = { viewModel.sendConfirmStartOfWorkMessage() },
                        onCancelOrder = { viewModel.sendCancelOrderTaskMessage() },
                        onCompleteOrder = { viewModel.sendCompleteOrderTaskMessage() },
                        onProposalOfAdditionalPayment = { viewModel.proposeAdditionalPrice() },
                        onRejectAdditional = { viewModel.refuseAdditionalPrice() },
                        onApproveAdditional = { viewModel.approveAdditionalPrice() },
                        onApprovePrice = { viewModel.sendProposalOfPriceMessage(ActionType.PriceApproved) },
                        onRefusePrice = { viewModel.sendProposalOfPriceMessage(ActionType.PriceRefused) },
                        onTimerDisplay = { viewModel.disableChat() },
                        onVisibilityLeaveFeedbackDialog = { showFeedbackDialog.value = it },
                        onGoToUserQuestionnaire = { viewModel.goToUserQuestionnaire() },
                    )
                }

                val hintId = when (bottomSheetType) {
                    // For a customer, a fixed-price proposal shows a hint only on the user's own
                    // or local message, and other actions use the action type's customer hint. A
                    // ProposedFixPrice item from Me gives customer_proposed_fix_price_hint; the
                    // same item from Interlocutor gives no hint.
                    UserRole.Customer -> when (item.operation.actionType) {
                        ActionType.ProposedFixPrice -> {
                            when (item.messageFrom) {
                                MessageFrom.Me, MessageFrom.Local -> R.string.customer_proposed_fix_price_hint
                                MessageFrom.Interlocutor -> null
                            }
                        }

                        else -> item.operation.actionType.customerHintId
                    }
                    // Same rule for a specialist with the specialist strings; any other role value
                    // gives no hint.
                    UserRole.Specialist -> when (item.operation.actionType) {
                        ActionType.ProposedFixPrice -> when (item.messageFrom) {
                            MessageFrom.Me, MessageFrom.Local -> R.string.specialist_proposed_fix_price_hint
                            MessageFrom.Interlocutor -> null
                        }
                        else -> item.operation.actionType.specialistHintId
                    }
                    else -> null
                }

                if (hintId != null) {
                    // Drawn after the item's Box and centered horizontally; items whose hintId is
                    // null get no hint.
                    HintMessage(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        textRes = hintId
                    )
                }
            },
            withSystemMessages = true
        )

            // Input is locked while the chat is disabled or a price is being sent. The plus button
            // opens the functionality sheet, the picker goes through attachImage, and sending goes
            // through sendMessageWithContactsValidation.
            TypeMessageBlock(
                messageFieldText = viewModel.draft.collectAsState().value,
                isDisabled = chat.isDisabled || isPriceSending,
                onMessageChanged = { message -> viewModel.onMessageChanged(message) },
                content = {
                    IconButton(
                        onClick = {
                            onOpenBottomSheet(BottomSheetType.FunctionalityOfChatSheet)
                        },
                        content = {
                            Icon(imageVector = Icons.Filled.Add, contentDescription = null)
                        }
                    )
                },
                pickImage = { viewModel.attachImage() },
                sendMessage = { viewModel.sendMessageWithContactsValidation() }
            )
    }
}

/**
 * Top bar that draws the interlocutor header over a palette background below the status bar.
 * Tapping the header image runs onAction, and the trailing menu button opens the actions sheet.
 */
@Composable
private fun ChatToolBar(
    chat: CooperationChat,
    onBack: () -> Unit,
    onSheetType: (BottomSheetType) -> Unit,
    onAction: () -> Unit,
) {

    Column {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.paletteColor11)
                .statusBarsPadding()
                .padding(MaterialTheme.spacing.small),
            contentAlignment = Alignment.TopStart,
        ) {
            val participant: Participant by chat.interlocutor.collectAsState(
                initial = Participant(
                    id = "",
                    name = "Unknown",
                    avatar = ImageVO.Resource(R.drawable.undefined_user),
                    status = UserStatus.OFFLINE
                )
            )

            // Anchored top-start while the menu button is aligned top-end in the same Box, so the
            // two overlap only if the header content grows wide.
            ToolBarContent(
                participant = participant,
                modifier = Modifier.align(Alignment.TopStart),
                onBackClick = onBack,
                onImageClick = onAction,
            )

            // Padding comes after size, so the end spacing is taken from inside the 25dp button
            // rather than added around it.
            IconButton(
                onClick = {
                    onSheetType(BottomSheetType.ActionsInChatSheet)
                },
                modifier = Modifier
                    .size(25.dp)
                    .align(Alignment.TopEnd)
                    .padding(end = MaterialTheme.spacing.medium),
                content = {
                    Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
                }
            )

        }
        // Divider drawn under the toolbar Box, outside its background and padding.
        ToolbarDivider()
    }
}
