package app.support2

import app.chat.entity.ChatEntity
import app.chatstate.ChatDetails
import app.dispatchers.DispatcherProvider
import app.notifications.ItemRepository
import app.role.DefaultChatEntityToChatMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import image.LocalImageUseCase
import usecase.UploadChatMediaUseCase
import remote.ResultFetcher
import work.connect.w.feature.common.chats.common.ui.view.BaseChatScreenViewModel
import work.connect.w.feature.common.chat.support.ui.SupportChatScreenViewModelDeactivateSupportChat1
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ViewModel for handling support chat operations in the application.
 *
 * @property deactivateSupportChatUseCase Use case for deactivating support chats.
 * @property questionId The ID of the question associated with the support chat.
 */
class SupportChatViewModel(
    coroutineContextProvider: DispatcherProvider,
    useCase: ItemRepository<ChatEntity>,
    chatId: String,
    mapper: DefaultChatEntityToChatMapper,
    localImageUseCase: LocalImageUseCase,
    uploadChatMediaUseCase: UploadChatMediaUseCase,
    val deactivateSupportChatUseCase: ResultFetcher,
    val questionId: String
) :
    BaseChatScreenViewModel<ChatEntity, ChatDetails>(
        dispatchers = coroutineContextProvider,
        storage = useCase,
        chatId = chatId,
        chatSource = mapper,
        imageUploader = localImageUseCase,
        messageSender = uploadChatMediaUseCase
    ) {

    /**
     * Internal mutable state indicating whether the support chat is being deactivated.
     */
    val mutableDeactivating = MutableStateFlow(false)

    /**
     * External state indicating whether the support chat is being deactivated.
     */
    val deactivating = mutableDeactivating.asStateFlow()

    /**
     * Ends the support chat for questionId; on success deactivating becomes true.
     */
    fun deactivateSupportChat(): Job = launch {
        SupportChatScreenViewModelDeactivateSupportChat1(this@SupportChatViewModel)
    }
}
