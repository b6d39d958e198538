/*
 * Koin definition that produces DefaultCancelOrderTaskUseCase around a CancelOrderTaskRepository
 * resolved from the scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import cancellation.CancelOrderTaskRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.role.customer.order.shared_info.domain.interactor.DefaultCancelOrderTaskUseCase

object CommonChatsDataModuleLambda74 : Lambda<DefaultCancelOrderTaskUseCase>(2),
    (Scope, ParametersHolder) -> DefaultCancelOrderTaskUseCase {
  /**
   * Lookup is by the cancellation.CancelOrderTaskRepository type. Resolution throws if nothing in
   * the scope is registered under that type.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): DefaultCancelOrderTaskUseCase =
      DefaultCancelOrderTaskUseCase(p1.get<CancelOrderTaskRepository>())
}
