package repository

/** The chats' remote repository (KtorChatModule). */
interface ChatRepository
