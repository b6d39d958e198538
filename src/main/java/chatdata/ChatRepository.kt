package chatdata

/** The repository DeleteChatUseCase deletes chats through. */
interface ChatRepository
