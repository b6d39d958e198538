/*
 * Builds a MessageEntityToMessageMapper for Koin around the OperationEntityMapper resolved from
 * the calling scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.role.MessageEntityToMessageMapper
import app.role.OperationEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageEntityToMessageMapperFactory : Function2<Scope, ParametersHolder, MessageEntityToMessageMapper> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MessageEntityToMessageMapper {
        // If no OperationEntityMapper definition is reachable from the scope, Koin's lookup throws
        // and no mapper is built.
        return MessageEntityToMessageMapper(
            operationEntityMapper = scope.get<OperationEntityMapper>()
        )
    }
}
