/*
 * Gives Koin a ChatMapper built from the participant and message mappers found in the calling
 * scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.chat2.ChatMapper
import app.chat2.MessageMapper
import app.chat2.ParticipantMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChatMapperFactory : Function2<Scope, ParametersHolder, ChatMapper> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatMapper {
        // Both lookups must resolve, or Koin fails before the constructor runs.
        return ChatMapper(
            participantMapper = scope.get<ParticipantMapper>(),
            messageMapper = scope.get<MessageMapper>()
        )
    }
}
