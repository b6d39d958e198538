/*
 * Builds the default chat media upload use case for Koin, passing it the UploadChatMediaRepository
 * found in the calling scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import repository.UploadChatMediaRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.upload.image.domain.usecase.DefaultUploadChatMediaUseCase

internal object UploadChatMediaUseCaseFactory : Function2<Scope, ParametersHolder, DefaultUploadChatMediaUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultUploadChatMediaUseCase {
        // Builds a new use case on each call and reads no parameters. A missing repository
        // definition makes Koin throw here.
        return DefaultUploadChatMediaUseCase(
            uploadChatMediaRepository = scope.get<UploadChatMediaRepository>()
        )
    }
}
