/*
 * Hands Koin a new GenderEntityMapper on every call, without taking anything from the scope or
 * reading any parameters.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import gender.GenderEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GenderEntityMapperFactory : Function2<Scope, ParametersHolder, GenderEntityMapper> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GenderEntityMapper {
        return GenderEntityMapper()
    }
}
