/*
 * Implements ChatsDataSource from an HTTP client, a chat mapper, three sockets and user storage;
 * only the user storage is kept as a property, while the other parameters are not stored.
 */
package chats.data

import app.chat2.ChatMapper
import app.chats.repository.ChatSocketWrapper
import storage.UserDataStorage
import chats.domain.ChatsDataSource
import io.ktor.client.HttpClient
import work.connect.w.feature.common.chats.common.data.repository.ChatParticipantsSocket
import work.connect.w.feature.common.chats.common.data.repository.MessagesSocket

class ChatsRepository(
    ktorClient: HttpClient,
    chatItemModelMapper: ChatMapper,
    chatsSocket: ChatSocketWrapper,
    messagesSocket: MessagesSocket,
    participantsSocket: ChatParticipantsSocket,
    private val userStorage: UserDataStorage
): ChatsDataSource
