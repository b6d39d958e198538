/*
 * Wraps the chat data source and the chat and message storages in a ChatSocketWrapper for Koin.
 * These are the same three types that MessagesSocketFactory resolves.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.chat.source.ChatDataSource
import app.chats.repository.ChatSocketWrapper
import chatstorage.BaseLocalStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.common.domain.storage.BaseMessageStorage

internal object ChatSocketWrapperFactory : Function2<Scope, ParametersHolder, ChatSocketWrapper> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatSocketWrapper {
        // BaseLocalStorage goes to chatsStorage, and BaseMessageStorage goes to messagesStorage.
        return ChatSocketWrapper(
            socket = scope.get<ChatDataSource>(),
            chatsStorage = scope.get<BaseLocalStorage>(),
            messagesStorage = scope.get<BaseMessageStorage>()
        )
    }
}
