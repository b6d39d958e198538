package work.connect.w.feature.common.chats.chat.ui.di

import app.chat2.MessageMapper
import app.chat2.MessageTypeMapper
import app.chat2.OperationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * MessageMapper takes the same two dependencies as ChatMessageMapper, resolved separately from the
 * scope.
 */
internal object MessageMapperFactory : Function2<Scope, ParametersHolder, MessageMapper> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MessageMapper {
        return MessageMapper(
            operationMapper = scope.get<OperationMapper>(),
            messageTypeMapper = scope.get<MessageTypeMapper>()
        )
    }
}
