/*
 * Supplies Koin with a ChatDataMapper wrapped around whatever ChatTypeMapper the calling scope
 * resolves.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.chat.mapper2.ChatDataMapper
import app.chat.mapper2.ChatTypeMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChatDataMapperFactory : Function2<Scope, ParametersHolder, ChatDataMapper> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatDataMapper {
        // Builds a new mapper on each call and reads no parameters.
        return ChatDataMapper(
            mapper = scope.get<ChatTypeMapper>()
        )
    }
}
