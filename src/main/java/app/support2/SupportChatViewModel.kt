package app.support2

import app.chat.entity.ChatEntity
import app.chatstate.ChatDetails
import app.dispatchers.DispatcherProvider
import app.notifications.ItemRepository
import app.role.DefaultChatEntityToChatMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import media.LocalImageUseCase
import media.UploadChatMediaUseCase
import remote.ResultFetcher
import work.connect.w.feature.common.chats.common.ui.view.BaseChatScreenViewModel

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
    private val deactivateSupportChatUseCase: ResultFetcher,
    val questionId: String
) :
    BaseChatScreenViewModel<ChatEntity, ChatDetails>(
        coroutineContextProvider = coroutineContextProvider,
        useCase = useCase,
        chatId = chatId,
        mapper = mapper,
        localImageUseCase = localImageUseCase,
        uploadChatMediaUseCase = uploadChatMediaUseCase
    ) {

    /**
     * Internal mutable state indicating whether the support chat is being deactivated.
     */
    protected val mutableDeactivating = MutableStateFlow(false)

    /**
     * External state indicating whether the support chat is being deactivated.
     */
    val deactivating = mutableDeactivating.asStateFlow()
}
