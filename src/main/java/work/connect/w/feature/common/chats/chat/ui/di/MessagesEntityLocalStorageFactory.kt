package work.connect.w.feature.common.chats.chat.ui.di

import app.chat.mapper2.MessageMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.storage.database.AppDatabase
import work.connect.w.feature.common.chats.storage.message.MessagesEntityLocalStorage

// Для MessagesEntityLocalStorage (ParticipantDao + MessageMapper)
internal object MessagesEntityLocalStorageFactory : Function2<Scope, ParametersHolder, MessagesEntityLocalStorage> {
    /**
     * The DAO is taken from the AppDatabase resolved from the scope, so AppDatabase must be
     * defined. The database parameter receives participantDao().
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MessagesEntityLocalStorage {
        return MessagesEntityLocalStorage(
            database = scope.get<AppDatabase>().participantDao(),
            mapper = scope.get<MessageMapper>()
        )
    }
}
