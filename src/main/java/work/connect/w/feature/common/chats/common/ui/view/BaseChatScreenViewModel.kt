/*
 * Base view model for a chat screen. It loads one chat from storage into chatState, then streams
 * that chat's remote messages into a Compose snapshot list. Until the server's next list arrives,
 * that list also holds a pending local message. The first list to arrive decides the initial
 * scroll position, and every list refills the image gallery. Draft text and one-shot view effects
 * are exposed as state flows. Sending text or an image first emits a local placeholder into
 * outgoingMessages, then calls storage or the uploader.
 */
package work.connect.w.feature.common.chats.common.ui.view

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.chatstate.ChatDetails
import app.chatstate.ChatUiState
import app.chat.ui.LocalImageMessage
import app.chat.ui.LocalTextMessage
import app.chat.ui.MessageListItem
import app.chat.ui.MessageListItem.ContentMessage
import app.chat.ui.MessageListItem.ContentMessage.ImageContentMessage
import app.chat.ui.MessageListItem.OperationMessage
import app.chat.ui.MessageListItem.DateIndicator as StaticItem
import app.dispatchers.DispatcherProvider
import app.chat.entity.ChatEntity
import app.chat.entity.SendMessageEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.role.AbstractChatEntityMapper
import image.LocalImageUseCase
import media.isImage
import app.notifications.ItemRepository
import app.result.Outcome
import app.result2.Result2
import usecase.UploadChatMediaUseCase
import viewmodel.BaseViewModel
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.data.util.mapToViewState
import work.connect.w.core.base.data.util.successValueOrNull
import work.connect.w.core.base.util.extenstions.log
import work.connect.w.feature.common.chats.common.ui.data.messages.MessageFrom
import java.io.InputStream

/**
 * Subclasses fix the storage entity type and the view type; chatSource maps one to the other, and
 * chatId selects the chat that every storage call targets.
 */
abstract class BaseChatScreenViewModel<StorageType: ChatEntity, ViewType: ChatDetails>(
    dispatchers: DispatcherProvider,
    private val storage: ItemRepository<StorageType>, private val chatId: String,
    private val chatSource: AbstractChatEntityMapper<StorageType, ViewType>,
    private val imageUploader: LocalImageUseCase,
    private val messageSender: UploadChatMediaUseCase
): BaseViewModel(dispatchers) {

    /**
     * Because this is a StateFlow, emitting an effect equal to the current one is dropped, so the
     * screen must call clearViewEffect after handling each effect for the same effect to fire
     * again.
     */
    val mutableViewEffects: MutableStateFlow<ViewEffect> = MutableStateFlow(ViewEffect.ClearViewEffect)
    val viewEffects: StateFlow<ViewEffect> = mutableViewEffects.asStateFlow()

    val mutableChatState: MutableStateFlow<Outcome<ViewType>> = MutableStateFlow(Outcome.Idle)
    val chatState: StateFlow<Outcome<ViewType>> = mutableChatState.asStateFlow()

    /**
     * Images in message-list order, refilled on every messages emission; openImage turns a tapped
     * image into an index into this list.
     */
    val images = MutableStateFlow(mutableStateListOf<ImageVO>())

    /**
     * Holds at most one pending local message; null means nothing is pending.
     */
    val outgoingMessages = MutableStateFlow<MessageListItem?>(null)

    val messages: StateFlow<SnapshotStateList<MessageListItem>> = combine(
        mutableChatState.map { state ->
            state.successValueOrNull()?.remoteMessages
                ?.retry {
                    // The predicate always returns true, so a failing remote stream is
                    // resubscribed every second with no limit.
                    delay(1000L)
                    true
                }
                ?.catch { throwable ->
                    "remoteMessages: ${throwable.stackTraceToString()}".log()
                }
        }.filterNotNull().flattenMerge().map {
            // Each server list is copied into a new snapshot list, so the add and remove calls in
            // the combine block change this copy, not the server's list.
            messages ->
                mutableStateListOf<MessageListItem>().also {
                    list ->
                        list.addAll(messages)
                }
        }.distinctUntilChanged().onEach {
            // A fresh list from the server replaces the pending local message
            outgoingMessages.emit(null)
        }.onEach {
            chatMessages ->
                onMessagesChanged(chatMessages)
        },
        outgoingMessages.onStart {
            // Lets the combined flow emit before any message is sent
            emit(null)
        }.onEach { outgoingMessage ->
            if (outgoingMessage != null) {
                mutableScrollState.emit(ChatUiState.AttemptToSendPhoneInChat())
            }
        }
    ) { list, outgoingMessage ->
        if (outgoingMessage == null) {
            // With nothing pending, a local placeholder still in the list is dropped, e.g. [Local
            // "hi", remote A] becomes [remote A].
            val firstLocalMessage = list.firstOrNull { message ->
                message is ContentMessage && message.messageFrom == MessageFrom.Local
            }
            if (firstLocalMessage != null) {
                list.remove(firstLocalMessage)
            }
            list
        } else {
            "add local message: $outgoingMessage".log()
            // The placeholder goes in at index 0, which is where the firstOrNull scan above meets
            // it first.
            list.add(0, outgoingMessage)
            list
        }
    }.onEach { list ->
        val newScrollState = when (mutableScrollState.value) {
            is ChatUiState.AttemptToSendPhoneInChat -> ChatUiState.AttemptToSendPhoneInChat()
            is ChatUiState.Loading -> {
                // Scroll to the latest unread message that was not sent by the user
                val lastUnreadMessage = list.filterIsInstance<ContentMessage>()
                    .filter { it.messageFrom != MessageFrom.Me }
                    .lastOrNull { !it.isRead }
                // This branch runs only while the scroll state is Loading. With unread messages
                // from others at indices 2 and 5, lastOrNull picks index 5 and the state becomes
                // ScrollToMessage(5). The other states return without touching the scroll state.
                if (lastUnreadMessage != null) {
                    ChatUiState.ScrollToMessage(list.indexOf(lastUnreadMessage))
                } else {
                    ChatUiState.AttemptToSendPhoneInChat()
                }
            }
            is ChatUiState.Settled, is ChatUiState.ScrollToMessage,
            is ChatUiState.Empty, is ChatUiState.Failure, is ChatUiState.WithCount -> return@onEach
        }
        // Leaving Loading here means the unread-message scroll is computed only for the first list
        // that arrives.
        mutableScrollState.value = newScrollState
    }.onEach { list ->
        "data changed: ${list.size}".log()
        // The list is cleared and refilled in place, so anyone holding images.value sees the new
        // contents.
        images.value.clear()
        images.value.addAll(list.filterIsInstance<ImageContentMessage>().map { it.imageVO })
    }.flowOn(backgroundContext).stateIn(viewModelScope,
        SharingStarted.WhileSubscribed(),
        mutableStateListOf()
    )

    /**
     * The same flow as messages, exposed under a second name.
     */
    val messagesSnapshot: StateFlow<SnapshotStateList<MessageListItem>> = messages

    /**
     * Starting in Loading is what lets the first message list set the initial scroll. This field
     * is declared after messages but is read only inside that flow's operators, which run once a
     * subscriber collects.
     */
    val mutableScrollState = MutableStateFlow<ChatUiState>(ChatUiState.Loading())
    val scrollState: StateFlow<ChatUiState> = mutableScrollState.asStateFlow()

    val mutableDraft: MutableStateFlow<String> = MutableStateFlow("")
    val draft: StateFlow<String> = mutableDraft.asStateFlow()

    /**
     * A Success result feeds the map over mutableChatState, which starts collecting remoteMessages
     * for the messages flow.
     */
    init {
        launch {
            mutableChatState.value = Outcome.Loading
            mutableChatState.value = mapToViewState(chatSource) {
                withContext(backgroundContext) {
                    storage.getChatById(chatId)
                }
            }
        }
    }

    fun attachImage(): Job = launch {
        mutableViewEffects.emit(ViewEffect.AttachImage)
    }

    fun clearViewEffect(): Job = launch {
        mutableViewEffects.emit(ViewEffect.ClearViewEffect)
    }

    fun markAllAsRead() {
        // Skipped while already in AttemptToSendPhoneInChat; setting that state afterwards stops
        // repeated calls from sending the same read request again.
        if (scrollState.value !is ChatUiState.AttemptToSendPhoneInChat) {
            val allMessagesIds = messages.value.toList().map { it.id }
            markItemsAsRead(allMessagesIds)
            mutableScrollState.value = ChatUiState.AttemptToSendPhoneInChat()
        }
    }

    /**
     * Keeps unread content messages not sent by this user whose ids are in ids, plus every
     * OperationMessage whatever its id. An empty result becomes null, so storage is not called.
     */
    fun markItemsAsRead(ids: List<String>): Job = launch(backgroundContext) {
        messages.value.toList().filter { message ->
            when (message) {
                is StaticItem -> false

                is ContentMessage -> message.messageFrom != MessageFrom.Me && message.messageFrom != MessageFrom.Local && ids
                    .contains(
                        message.id
                    ) && !message.isRead

                is OperationMessage -> {
                    true
                }
            }
        }.map { message -> message.id }.ifEmpty { null }?.run {
            log(this)
            "chatScrolled: $this".log()
            storage.readMessage(
                id = chatId,
                messageIds = this
            )
        }
    }

    open fun onMessagesChanged(chatMessages: SnapshotStateList<MessageListItem>) {

    }

    open fun onMessageChanged(text: String): Job = launch(backgroundContext) {
        // Collapses each run of whitespace into one space, e.g. "a \n\n b" becomes "a b".
        mutableDraft.value = text.replace("\\s+".toRegex(), " ")
    }


    fun openImage(image: ImageVO): Job = launch {
        val imageVOList = images.value
        // If the image is not in the current list, indexOf gives -1 and that index is passed on as
        // is.
        val selectedImageIndex = imageVOList.indexOf(image)
        mutableViewEffects.emit(ViewEffect.OpenImage(imageVOList, selectedImageIndex))
    }

    fun sendImage(
        byteArrayInputStream: InputStream, imageName: String,
        mimeType: String
    ): Job = launch(backgroundContext) {
        // The stream is first stored as a local file tagged "chat_image"; a Failure result ends
        // the call with no effect or message.
        when (val imageUploadResult = imageUploader.localImage(byteArrayInputStream, imageName, mimeType, "chat_image")) {
            is Result2.Failure -> {

            }
            is Result2.Success -> {
                val imageFile = imageUploadResult.value
                val imageFileImageVO = ImageVO.File(imageFile.path)
                val localImageMessage = LocalImageMessage(messageFrom = MessageFrom.Local, id = "",
                    isFirstInGroupMessage = false, createdAt = System.currentTimeMillis().toString(),
                    imageVO = imageFileImageVO)
                // The extension is checked only after the file exists. A non-image emits
                // NotAnImage and skips both the placeholder and the upload.
                if (!isImage(imageFile.extension)) {
                    mutableViewEffects.emit(ViewEffect.NotAnImage)
                    return@launch
                }
                // The placeholder shows at once and is removed when the server's next message list
                // arrives.
                outgoingMessages.emit(localImageMessage)
                messageSender.uploadChatsMedia(SendMessageEntity(chatId, file = imageFile))
            }
        }
    }

    /**
     * One-shot commands for the screen, delivered through viewEffects and reset with
     * ClearViewEffect.
     */
    sealed class ViewEffect {

        object AttachImage: ViewEffect()

        object ClearViewEffect: ViewEffect()

        data class AttemptToSendPhoneInChat(val messageId: Int) : ViewEffect()

        object NotAnImage: ViewEffect()

        data class ShowError(val message: String): ViewEffect()

        data class GoToUserQuestionnaire(val taskId: String, val orderId: String): ViewEffect()

        data class OpenImage(val imageVOList: List<ImageVO>, val selectedImageIndex: Int) : ViewEffect()
    }

    /**
     * The draft is read, then cleared before the storage call, so the input field empties right
     * away. An empty draft is still sent.
     */
    fun sendMessage(): Job = launch {
        val text = draft.value
        val appendSendingLocalMessage = LocalTextMessage(messageFrom = MessageFrom.Local, id = "",
            text = text, isFirstInGroupMessage = false, createdAt = System.currentTimeMillis().toString())
        outgoingMessages.emit(appendSendingLocalMessage)
        mutableDraft.value = ""
        storage.sendMessage(SendMessageEntity(chatId = chatId, text = text))
    }
}
