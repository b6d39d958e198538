/*
 * Creates a ChatParticipantsSocket that pairs the chat data source with participant storage.
 * SocketChatByIdRepositoryFactory asks the scope for this type when it assembles its repository.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.chat.source.ChatDataSource
import chatstorage.ParticipantsStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.common.data.repository.ChatParticipantsSocket

internal object ChatParticipantsSocketFactory : Function2<Scope, ParametersHolder, ChatParticipantsSocket> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatParticipantsSocket {
        // The resolved ChatDataSource fills the parameter named socket.
        return ChatParticipantsSocket(
            socket = scope.get<ChatDataSource>(),
            participantsStorage = scope.get<ParticipantsStorage>()
        )
    }
}
