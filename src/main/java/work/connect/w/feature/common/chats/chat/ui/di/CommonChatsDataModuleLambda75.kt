/*
 * Koin definition that produces DefaultCompleteOrderTaskUseCase from the
 * CompleteOrderTaskRepository in the scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import kotlin.jvm.internal.Lambda
import orderrepository.CompleteOrderTaskRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.chat.domain.usecase.DefaultCompleteOrderTaskUseCase

object CommonChatsDataModuleLambda75 : Lambda<DefaultCompleteOrderTaskUseCase>(2),
    (Scope, ParametersHolder) -> DefaultCompleteOrderTaskUseCase {
  /**
   * The repository is looked up by the orderrepository.CompleteOrderTaskRepository type, so the
   * injected instance is whatever is bound to that type.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): DefaultCompleteOrderTaskUseCase =
      DefaultCompleteOrderTaskUseCase(p1.get<CompleteOrderTaskRepository>())
}
