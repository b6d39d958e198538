/*
 * Builds a MessagesSocket from the chat data source and the message and chat storages.
 * SocketChatByIdRepositoryFactory asks the scope for a MessagesSocket as its first constructor
 * argument.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.chat.source.ChatDataSource
import chatstorage.BaseLocalStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.common.data.repository.MessagesSocket
import work.connect.w.feature.common.chats.common.domain.storage.BaseMessageStorage

internal object MessagesSocketFactory : Function2<Scope, ParametersHolder, MessagesSocket> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MessagesSocket {
        // Uses the same three dependency types as ChatSocketWrapperFactory, bound here to
        // parameters with different names.
        return MessagesSocket(
            chatDataSource = scope.get<ChatDataSource>(),
            baseMessageStorage = scope.get<BaseMessageStorage>(),
            baseLocalStorage = scope.get<BaseLocalStorage>()
        )
    }
}
