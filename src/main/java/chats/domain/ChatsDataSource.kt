package chats.domain

/**
 * The chats data of the chat list (implemented by chats.data.ChatsRepository); no caller reads
 * any member of it.
 */
interface ChatsDataSource
