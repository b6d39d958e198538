package work.connect.w.feature.common.chats.chat.ui.di

import app.chat.mapper2.ProfileMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.storage.database.AppDatabase
import work.connect.w.feature.common.chats.storage.participant.ParticipantEntityLocalStorage

// Для ParticipantEntityLocalStorage (MessageDao + ProfileMapper)
internal object ParticipantEntityLocalStorageFactory : Function2<Scope, ParametersHolder, ParticipantEntityLocalStorage> {
    /**
     * The DAO is taken from the resolved AppDatabase, so AppDatabase must be defined. The
     * database parameter receives messageDao(), and ProfileMapper comes from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ParticipantEntityLocalStorage {
        return ParticipantEntityLocalStorage(
            database = scope.get<AppDatabase>().messageDao(),
            mapper = scope.get<ProfileMapper>()
        )
    }
}
