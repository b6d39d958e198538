/*
 * Hands Koin a ChatTypeMapper that needs no dependencies. ChatDataMapperFactory and
 * ChatEntityLocalStorageFactory both ask the scope for this type.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.chat.mapper2.ChatTypeMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChatTypeMapperFactory : Function2<Scope, ParametersHolder, ChatTypeMapper> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatTypeMapper {
        return ChatTypeMapper()
    }
}
