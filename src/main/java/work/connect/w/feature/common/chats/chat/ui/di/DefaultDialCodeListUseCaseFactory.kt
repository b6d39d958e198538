/*
 * Exposes DefaultDialCodeListUseCase as a LanguageListRepository and feeds it the LabelSource
 * binding. That binding chains through the dial-code repository down to the TagListSource.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.tags.source.LabelSource
import questionnaire.LanguageListRepository
import work.connect.w.feature.common.dialing.code.domain.usecase.DefaultDialCodeListUseCase

internal val DefaultDialCodeListUseCaseFactory: (Scope, ParametersHolder) -> LanguageListRepository =
    { scope, it ->
        DefaultDialCodeListUseCase(
            dialCodeListRepository = scope.get<LabelSource>()
        )
    }
