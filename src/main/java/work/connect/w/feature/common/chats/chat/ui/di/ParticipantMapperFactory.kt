/*
 * Gives Koin a ParticipantMapper that needs no dependencies. ChatMapperFactory and
 * SocketChatByIdRepositoryFactory both ask the scope for this type.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.chat2.ParticipantMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ParticipantMapperFactory : Function2<Scope, ParametersHolder, ParticipantMapper> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ParticipantMapper {
        return ParticipantMapper()
    }
}
