/*
 * Koin definition for DefaultCreateChatRepository, whose only dependency is the HttpClient
 * resolved from the scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import io.ktor.client.HttpClient
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.chat.data.repository.DefaultCreateChatRepository

object CommonChatsDataModuleLambda80 : Lambda<DefaultCreateChatRepository>(2),
    (Scope, ParametersHolder) -> DefaultCreateChatRepository {
  /**
   * The repository uses whichever HttpClient definition the scope provides. Resolution fails if
   * none is registered.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): DefaultCreateChatRepository =
      DefaultCreateChatRepository(p1.get<HttpClient>())
}
