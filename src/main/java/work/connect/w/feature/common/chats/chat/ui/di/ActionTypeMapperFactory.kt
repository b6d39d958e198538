/*
 * Builds an ActionTypeMapper with no dependencies, ignoring both scope and parameters;
 * OperationMapperFactory later resolves this type from the scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.chat2.ActionTypeMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Для ActionTypeMapper (нет параметров)
internal object ActionTypeMapperFactory : Function2<Scope, ParametersHolder, ActionTypeMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActionTypeMapper {
        return ActionTypeMapper()
    }
}
