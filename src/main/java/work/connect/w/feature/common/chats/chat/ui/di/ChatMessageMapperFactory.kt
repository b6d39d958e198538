/*
 * Builds a ChatMessageMapper for Koin from an OperationMapper and a MessageTypeMapper taken from
 * the calling scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.chat2.ChatMessageMapper
import app.chat2.MessageTypeMapper
import app.chat2.OperationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChatMessageMapperFactory : Function2<Scope, ParametersHolder, ChatMessageMapper> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatMessageMapper {
        // Lookups run in argument order, and the parameters holder is never consulted.
        return ChatMessageMapper(
            operationMapper = scope.get<OperationMapper>(),
            messageTypeMapper = scope.get<MessageTypeMapper>()
        )
    }
}
