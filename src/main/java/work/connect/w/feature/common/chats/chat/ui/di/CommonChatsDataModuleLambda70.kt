/*
 * Koin definition for DefaultConfirmStartWorkRepository, built from the scope's HttpClient and one
 * further dependency.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import taskmapper.TaskModelMapper as CancelOrderApi
import io.ktor.client.HttpClient
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.chat.data.repository.DefaultConfirmStartWorkRepository

object CommonChatsDataModuleLambda70 : Lambda<DefaultConfirmStartWorkRepository>(2),
    (Scope, ParametersHolder) -> DefaultConfirmStartWorkRepository {
  /**
   * CancelOrderApi is an import alias of taskmapper.TaskModelMapper, so Koin looks up a
   * TaskModelMapper definition here, not api.CancelOrderApi.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): DefaultConfirmStartWorkRepository =
      DefaultConfirmStartWorkRepository(p1.get<HttpClient>(), p1.get<CancelOrderApi>())
}
