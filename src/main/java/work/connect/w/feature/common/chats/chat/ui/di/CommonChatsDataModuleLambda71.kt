/*
 * Koin definition for DefaultCompleteOrderTaskRepository, wired with the HttpClient and one
 * further dependency from the scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import taskmapper.TaskModelMapper as CancelOrderApi
import io.ktor.client.HttpClient
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.chat.data.repository.DefaultCompleteOrderTaskRepository

object CommonChatsDataModuleLambda71 : Lambda<DefaultCompleteOrderTaskRepository>(2),
    (Scope, ParametersHolder) -> DefaultCompleteOrderTaskRepository {
  /**
   * Here too CancelOrderApi aliases taskmapper.TaskModelMapper. If no TaskModelMapper binding
   * exists, this resolution throws.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): DefaultCompleteOrderTaskRepository =
      DefaultCompleteOrderTaskRepository(p1.get<HttpClient>(), p1.get<CancelOrderApi>())
}
