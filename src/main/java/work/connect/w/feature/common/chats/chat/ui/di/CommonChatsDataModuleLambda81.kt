/*
 * Koin definition that wraps the scope's CreateChatRepository in a DefaultCreateChatUseCase.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import kotlin.jvm.internal.Lambda
import chatrepository.CreateChatRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.chat.domain.usecase.DefaultCreateChatUseCase

object CommonChatsDataModuleLambda81 : Lambda<DefaultCreateChatUseCase>(2),
    (Scope, ParametersHolder) -> DefaultCreateChatUseCase {
  /**
   * Lookup is by the chatrepository.CreateChatRepository type, not by DefaultCreateChatRepository,
   * so the binding for that type decides what is injected.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): DefaultCreateChatUseCase =
      DefaultCreateChatUseCase(p1.get<CreateChatRepository>())
}
