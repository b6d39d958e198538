/*
 * Defines two Koin definitions for two distinct MessageMapper classes: the imported
 * app.chat.mapper2 one, built with no arguments, and the app.chat2 one, built from an
 * OperationMapper and a MessageTypeMapper.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.chat.mapper2.MessageMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Для MessageMapper (нет параметров)
internal object MessageMapperFactory : Function2<Scope, ParametersHolder, MessageMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MessageMapper {
        return MessageMapper()
    }
}

internal object RemoteMessageMapperFactory : Function2<Scope, ParametersHolder, app.chat2.MessageMapper> {

    /**
     * Fully qualified names keep this type apart from the imported MessageMapper above.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): app.chat2.MessageMapper {
        return app.chat2.MessageMapper(
            operationMapper = scope.get<app.chat2.OperationMapper>(),
            messageTypeMapper = scope.get<app.chat2.MessageTypeMapper>()
        )
    }
}
