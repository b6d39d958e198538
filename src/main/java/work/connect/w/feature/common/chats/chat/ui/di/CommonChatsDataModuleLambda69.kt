/*
 * Koin definition that builds a ChatDetailMapper from a MessageMapper and a ParticipantMapper,
 * both resolved from the scope in that argument order.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.chat2.ChatDetailMapper
import app.chat2.MessageMapper
import app.chat2.ParticipantMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommonChatsDataModuleLambda69 : Lambda<ChatDetailMapper>(2),
    (Scope, ParametersHolder) -> ChatDetailMapper {
  /**
   * Resolution fails if either mapper has no definition.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): ChatDetailMapper =
      ChatDetailMapper(p1.get<MessageMapper>(), p1.get<ParticipantMapper>())
}
