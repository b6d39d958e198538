package work.connect.w.feature.common.chats.chat.ui.di

import app.chat.mapper2.MessageMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Для MessageMapper (нет параметров)
internal object MessageMapperFactory : Function2<Scope, ParametersHolder, MessageMapper> {
    /**
     * MessageMapper has no dependencies. MessagesEntityLocalStorageFactory resolves this type from
     * the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MessageMapper {
        return MessageMapper()
    }
}
