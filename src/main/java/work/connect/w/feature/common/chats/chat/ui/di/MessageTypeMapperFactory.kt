/*
 * Builds a MessageTypeMapper with no dependencies; RemoteMessageMapperFactory resolves this type
 * from the scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.chat2.MessageTypeMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Для MessageTypeMapper (нет параметров)
internal object MessageTypeMapperFactory : Function2<Scope, ParametersHolder, MessageTypeMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MessageTypeMapper {
        return MessageTypeMapper()
    }
}
