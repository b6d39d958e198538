/*
 * Koin definition for DefaultCancelOrderTaskRepository from the customer order package. It
 * combines the scope's HttpClient with an api.CancelOrderApi instance.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import api.CancelOrderApi
import io.ktor.client.HttpClient
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.role.customer.order.common.data.repository.DefaultCancelOrderTaskRepository

object CommonChatsDataModuleLambda72 : Lambda<DefaultCancelOrderTaskRepository>(2),
    (Scope, ParametersHolder) -> DefaultCancelOrderTaskRepository {
  /**
   * Unlike the confirm and complete repository definitions, CancelOrderApi here is
   * api.CancelOrderApi itself, not an alias.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): DefaultCancelOrderTaskRepository =
      DefaultCancelOrderTaskRepository(p1.get<HttpClient>(), p1.get<CancelOrderApi>())
}
