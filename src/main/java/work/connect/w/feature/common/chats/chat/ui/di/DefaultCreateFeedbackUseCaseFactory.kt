/*
 * Builds the CreateFeedbackUseCase around a repository that the scope resolves from the
 * constructor parameter's type. In this module that comes from
 * DefaultCreateFeedbackRepositoryFactory's binding.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.CreateFeedbackUseCase
import work.connect.w.feature.common.feedback.dialog.domain.usecase.DefaultCreateFeedbackUseCase

internal val DefaultCreateFeedbackUseCaseFactory: (Scope, ParametersHolder) -> CreateFeedbackUseCase =
    { scope, it ->
        DefaultCreateFeedbackUseCase(
            createFeedbackRepository = scope.get()
        )
    }
