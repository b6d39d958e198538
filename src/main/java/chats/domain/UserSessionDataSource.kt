package chats.domain

/**
 * The user session as the chats see it (implemented by chats.data.UserSessionRepository); no
 * caller reads any member of it.
 */
interface UserSessionDataSource
