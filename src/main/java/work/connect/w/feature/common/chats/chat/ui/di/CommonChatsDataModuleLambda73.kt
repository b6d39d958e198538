/*
 * Koin definition that produces DefaultConfirmStartWorkUseCase over a ConfirmStartWorkRepository
 * from the scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import kotlin.jvm.internal.Lambda
import orderrepository.ConfirmStartWorkRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.chat.domain.usecase.DefaultConfirmStartWorkUseCase

object CommonChatsDataModuleLambda73 : Lambda<DefaultConfirmStartWorkUseCase>(2),
    (Scope, ParametersHolder) -> DefaultConfirmStartWorkUseCase {
  /**
   * It asks for the ConfirmStartWorkRepository type rather than the Default class, so whatever the
   * scope binds to that type is what gets injected.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): DefaultConfirmStartWorkUseCase =
      DefaultConfirmStartWorkUseCase(p1.get<ConfirmStartWorkRepository>())
}
