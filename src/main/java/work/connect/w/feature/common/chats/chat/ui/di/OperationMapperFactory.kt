/*
 * Builds OperationMapper from an ActionTypeMapper and a TranslatableTitleDtoMapper resolved from
 * the scope; RemoteMessageMapperFactory in turn resolves OperationMapper, so these lookups form a
 * chain.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.chat2.ActionTypeMapper
import app.chat2.OperationMapper
import app.translation.map.TranslatableTitleDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Для OperationMapper (ActionTypeMapper + TranslatableTitleDtoMapper)
internal object OperationMapperFactory : Function2<Scope, ParametersHolder, OperationMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OperationMapper {
        return OperationMapper(
            actionTypeMapper = scope.get<ActionTypeMapper>(),
            titleMapper = scope.get<TranslatableTitleDtoMapper>()
        )
    }
}
