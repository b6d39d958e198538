/*
 * Assembles a SocketChatByIdRepository for Koin from ten scope lookups. These are the
 * MessagesSocket and ChatParticipantsSocket built by sibling factories, a Ktor HttpClient, message
 * and participant mappers, a messages socket listener, the user data and message storages, and the
 * translation and timer mappers.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.chats.repository.SocketChatByIdRepository
import app.chat.timer.TimerEntityMapper
import app.chat2.MessageMapper
import app.chat2.ParticipantMapper
import app.chats.socket.ChatMessagesSocketListener
import translation.TranslatedItemMapper
import io.ktor.client.HttpClient
import storage.UserDataStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.common.data.repository.ChatParticipantsSocket
import work.connect.w.feature.common.chats.common.data.repository.MessagesSocket
import work.connect.w.feature.common.chats.common.domain.storage.BaseMessageStorage

internal object SocketChatByIdRepositoryFactory : Function2<Scope, ParametersHolder, SocketChatByIdRepository> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SocketChatByIdRepository {
        // The arguments are positional, so these lookups must stay in the constructor's declared
        // parameter order.
        return SocketChatByIdRepository(
            scope.get<MessagesSocket>(),
            scope.get<ChatParticipantsSocket>(),
            scope.get<HttpClient>(),
            scope.get<MessageMapper>(),
            scope.get<ParticipantMapper>(),
            scope.get<ChatMessagesSocketListener>(),
            scope.get<UserDataStorage>(),
            scope.get<BaseMessageStorage>(),
            scope.get<TranslatedItemMapper>(),
            scope.get<TimerEntityMapper>()
        )
    }
}
