/*
 * Builds a ChatEntityLocalStorage for Koin. It uses the database's chat DAO, the chat and type
 * mappers, and the message and participant storages, all looked up in the calling scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.chat.mapper2.ChatDataMapper
import app.chat.mapper2.ChatTypeMapper
import chatstorage.ParticipantsStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.common.domain.storage.BaseMessageStorage
import work.connect.w.feature.common.chats.storage.chat.ChatEntityLocalStorage
import work.connect.w.feature.common.chats.storage.database.AppDatabase

internal object ChatEntityLocalStorageFactory : Function2<Scope, ParametersHolder, ChatEntityLocalStorage> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatEntityLocalStorage {
        // The DAO comes from calling chatDao() on the resolved AppDatabase. ChatTypeMapper is
        // passed in directly and is also the type that ChatDataMapperFactory wraps inside
        // ChatDataMapper.
        return ChatEntityLocalStorage(
            chatDao = scope.get<AppDatabase>().chatDao(),
            chatDataMapper = scope.get<ChatDataMapper>(),
            baseMessageStorage = scope.get<BaseMessageStorage>(),
            participantsStorage = scope.get<ParticipantsStorage>(),
            chatTypeMapper = scope.get<ChatTypeMapper>()
        )
    }
}
