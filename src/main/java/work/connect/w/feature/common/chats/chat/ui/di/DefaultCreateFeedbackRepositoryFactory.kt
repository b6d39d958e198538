/*
 * Builds a CreateFeedbackRepository on each request. It is backed by
 * DefaultCreateFeedbackRepository, which gets the ItemViewMapper binding as its mapper and the
 * Ktor HttpClient as its network client, both resolved from the calling scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile3.ItemViewMapper
import repository.CreateFeedbackRepository
import work.connect.w.feature.common.feedback.dialog.data.repository.DefaultCreateFeedbackRepository

internal val DefaultCreateFeedbackRepositoryFactory: (Scope, ParametersHolder) -> CreateFeedbackRepository =
    { scope, it ->
        DefaultCreateFeedbackRepository(
            mapper = scope.get<ItemViewMapper>(),
            ktorClient = scope.get<HttpClient>()
        )
    }
