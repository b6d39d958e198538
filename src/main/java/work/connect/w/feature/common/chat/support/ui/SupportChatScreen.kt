/*
 * Builds the support chat screen in Compose. SupportChatScreen gets a view model from Koin, and
 * Content renders that view model's chatState. Once a chat is loaded, Content composes both
 * HandleViewEffect and ChatScaffold. The scaffold draws a branded toolbar over a column that holds
 * the message list and the input block, and every callback goes to the same view model. Effects
 * such as the image picker, the photo viewer and error dialogs come from one viewEffects flow, and
 * each dialog branch calls clearViewEffect when it is dismissed.
 */
package work.connect.w.feature.common.chat.support.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.insets.statusBarsPadding
import feature.common.image.slider.ui.PhotoDialog
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.status.UserStatus
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.chat.support.widget.FinishSupportChatDialog
import work.connect.w.feature.common.chats.common.ui.view.BaseChatScreenViewModel
import work.connect.w.feature.common.chats.common.ui.view.blocks.blocks.ChatBlock
import work.connect.w.feature.common.chats.common.ui.view.blocks.blocks.TypeMessageBlock
import work.connect.w.feature.common.chats.common.ui.view.blocks.blocks.ChatDisabledInfo
import work.connect.w.feature.common.chats.common.ui.view.topbar.ToolBarContent
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.error.ErrorScreen
import work.connect.w.feature.common.common_ui.widget.image.ImageIsToLargeDialog
import work.connect.w.feature.common.common_ui.widget.picker.image.LaunchImagePicker
import work.connect.w.feature.common.common_ui.widget.picker.image.handlePhotoLauncher
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import app.theme.ColorPalette
import result.state.MessageState
import app.chatstate.ChatDetails
import app.chatstate.ChatUiState
import app.chatstate.Participant
import app.chat.ui.MessageListItem
import app.support2.SupportChatViewModel as SupportChatScreenViewModel
import kotlinx.coroutines.flow.StateFlow
import java.io.InputStream

@Composable
fun ChatScaffold(chat: ChatDetails, messages: StateFlow<List<MessageListItem>>, viewModel: SupportChatScreenViewModel, onBackClick: () -> Unit) {
    Scaffold(
        topBar = { ChatToolBar(chat, onBackClick) },
        content = { paddingValues ->
            ChatScaffoldContent(chat, messages, viewModel)
        }
    )
}

@Composable
fun ChatScaffoldContent(
    chat: ChatDetails,
    messages: StateFlow<List<MessageListItem>>,
    viewModel: SupportChatScreenViewModel
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Until interlocutor emits, a placeholder participant named Unknown with the default user
        // image and OFFLINE status is used. ChatToolBar builds the same placeholder.
        val participant by chat.interlocutor.collectAsState(Participant("", "Unknown", ImageVO.Resource(R.drawable.undefined_user), UserStatus.OFFLINE))
        val messageList by messages.collectAsState(emptyList())
        val draft by viewModel.draft.collectAsState()
        val deactivating by viewModel.deactivating.collectAsState()

        // The flag lives only in this composable and survives recomposition through remember. The
        // icon button and the dialog's closeDialog both flip it, so opening sets it to true and
        // closing sets it back to false.
        var showFinishDialog by remember { mutableStateOf(false) }

        if (showFinishDialog) {
            // The confirm action only asks the view model to deactivate the chat. Hiding the
            // dialog is left to closeDialog.
            FinishSupportChatDialog(
                closeDialog = { showFinishDialog = !showFinishDialog },
                completeChat = { viewModel.deactivateSupportChat() }
            )
        }

        // weight(1f) gives the message list all the height left in the column, which keeps
        // TypeMessageBlock at the bottom.
        ChatBlock(
            modifier = Modifier
                .weight(1f),
            messages = messageList,
            scrollState = viewModel.scrollState,
            participant = participant,
            onClear = {
                // Only switch to Empty when the scroll state is not Empty already
                if (viewModel.mutableScrollState.value !is ChatUiState.Empty) {
                    // A new Empty instance is written straight into the view model's mutable
                    // scroll state. The check above keeps an existing Empty from being replaced by
                    // another one.
                    viewModel.mutableScrollState.value = ChatUiState.Empty()
                }
            },
            onMarkAllAsRead = { viewModel.markAllAsRead() },
            onMarkItemsAsRead = { viewModel.markItemsAsRead(it) },
            onOpenImage = { viewModel.openImage(it) },
        )
        TypeMessageBlock(
            messageFieldText = draft,
            isDisabled = chat.isDisabled || deactivating,
            onMessageChanged = {
                viewModel.onMessageChanged(it)
            },
            content = {
                IconButton(onClick = { showFinishDialog = !showFinishDialog }) {
                    // The finish-chat trigger is placed inside the input block's content slot,
                    // next to the message field.
                    SupportChatPointsIcon()
                }
            },
            pickImage = {
                viewModel.attachImage()
            },
            sendMessage = {
                viewModel.sendMessage()
            }
        )
    }
}

@Composable
fun HandleViewEffect(viewEffect: StateFlow<BaseChatScreenViewModel.ViewEffect>, viewModel: SupportChatScreenViewModel) {
    val effect by viewEffect.collectAsState()

    // The launcher is passed to LaunchImagePicker in the AttachImage branch. A null stream is
    // skipped, so sendImage only runs when a stream is present.
    val launcher = handlePhotoLauncher { stream: InputStream?, extension: String, dir: String ->
        stream?.let { viewModel.sendImage(it, extension, dir) }
    }

    when (val value = effect) {
        BaseChatScreenViewModel.ViewEffect.ClearViewEffect -> {

        }
        BaseChatScreenViewModel.ViewEffect.AttachImage -> {
            // The effect is cleared in the same composition. Otherwise a later recomposition that
            // still sees AttachImage would launch the picker again.
            LaunchImagePicker(launcher)
            viewModel.clearViewEffect()
        }
        is BaseChatScreenViewModel.ViewEffect.OpenImage -> {
            // The dialog opens at selectedImageIndex within imageVOList; for example, index 2
            // starts at the third image.
            PhotoDialog(
                imageList = value.imageVOList,
                index = value.selectedImageIndex,
                onCloseDialog = { viewModel.clearViewEffect() }
            )
        }
        BaseChatScreenViewModel.ViewEffect.NotAnImage -> {
            // The NotAnImage effect is shown with the image-too-large dialog, and dismissing it
            // clears the effect.
            ImageIsToLargeDialog(onCloseDialog = { viewModel.clearViewEffect() })
        }

        is BaseChatScreenViewModel.ViewEffect.ShowError -> {
            // The raw message string is wrapped in MessageState.Message, which is the form
            // ErrorDialog accepts.
            ErrorDialog(MessageState.Message(value.message), onDismissClick = { viewModel.clearViewEffect() })
        }
        else -> {}
    }
}

@Composable
fun Content(viewModel: SupportChatScreenViewModel, onBackClick: () -> Unit) {
    val state = viewModel.chatState.collectAsState()

    // Loading and error states are handled by AnimatedViewStateContent. The error screen's back
    // action goes to the caller's onBackClick.
    AnimatedViewStateContent(
        viewState = state.value,
        errorContent = { info -> ErrorScreen(errorInfo = info, onBackClickListener = { onBackClick() }) }
    ) { chat ->
        HandleViewEffect(viewModel.viewEffects, viewModel)

        ChatScaffold(chat, viewModel.messages, viewModel, onBackClick)
    }
}

@Composable
fun SupportChatScreen(chatId: String, questionId: String, onBackClick: () -> Unit = {}) {
    // chatId and questionId are passed by position, so their order must match the view model's
    // Koin definition.
    val viewModel = koinViewModel<SupportChatScreenViewModel> { parametersOf(chatId, questionId) }

    Content(viewModel, onBackClick)
}

@Composable
fun ChatToolBar(chat: ChatDetails, onBackClick: () -> Unit) {
    // The background is drawn before statusBarsPadding, so the palette color also fills the area
    // behind the status bar while the content sits below it.
    Box(Modifier
        .fillMaxWidth()
        .background(ColorPalette.paletteColor11)
        .statusBarsPadding()
        .padding(MaterialTheme.spacing.small), contentAlignment = Alignment.TopStart) {
        val participant by chat.interlocutor.collectAsState(Participant("", "Unknown", ImageVO.Resource(R.drawable.undefined_user), UserStatus.OFFLINE))
        // The fixed logo and the support_service string are passed alongside the participant, so
        // the toolbar shows the support branding while still receiving the participant's data.
        ToolBarContent(
            participant,
            Modifier.align(Alignment.TopStart),
            onBackClick,
            imageVO = ImageVO.Resource(R.drawable.wconnect_logo),
            nameOverride = stringResource(R.string.support_service)
        )
    }
}
