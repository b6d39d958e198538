/*
 * Builds DefaultUploadChatMediaRepository from a MultipartHttpClientProvider and the
 * UserSessionStorage, both resolved from the scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import session.UserSessionStorage
import work.connect.w.feature.common.upload.image.data.DefaultUploadChatMediaRepository
import work.connect.w.feature.network.session.jwt.MultipartHttpClientProvider

// Для DefaultUploadChatMediaRepository (MultipartHttpClientProvider + UserSessionStorage)
internal object DefaultUploadChatMediaRepositoryFactory : Function2<Scope, ParametersHolder, DefaultUploadChatMediaRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultUploadChatMediaRepository {
        // Unlike the other repository factories here, this one resolves a
        // MultipartHttpClientProvider instead of the shared HttpClient type, so that provider
        // needs its own definition.
        return DefaultUploadChatMediaRepository(
            ktorClientProvider = scope.get<MultipartHttpClientProvider>(),
            userSessionStorage = scope.get<UserSessionStorage>()
        )
    }
}
