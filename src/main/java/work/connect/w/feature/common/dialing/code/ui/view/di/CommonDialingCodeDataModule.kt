/*
 * Registers Koin bindings for the dialing-code data side: a TagListSource backed by
 * DefaultCountryCodeItemsListRepository, a TaskListRepository backed by
 * DefaultCountryCodeListUseCase, and the mappers they use. Each binding is a factory, so every
 * lookup builds a fresh instance.
 */
package work.connect.w.feature.common.dialing.code.ui.view.di

import app.mapper5.ContentMapper
import app.chat.mapper.AvatarModelMapper
import app.chat.mapper.CountryCodeListMapper
import app.http.NetworkStatusProvider
import org.koin.dsl.module
import app.tags.source.TagListSource
import questionnaire.TaskListRepository
import work.connect.w.feature.common.dialing.code.data.repository.DefaultCountryCodeItemsListRepository
import work.connect.w.feature.common.dialing.code.domain.usecase.DefaultCountryCodeListUseCase

val dialingCodeDataModule = module {
    factory<TagListSource> {
        // Resolving TagListSource fails unless a NetworkStatusProvider is registered in the same
        // Koin application; only its httpClient is passed on.
        DefaultCountryCodeItemsListRepository(
            httpClient = get<NetworkStatusProvider>().httpClient,
            countryCodeModelMapper = get<ContentMapper>(),
        )
    }
    factory { ContentMapper() }
    factory<TaskListRepository> { DefaultCountryCodeListUseCase(get()) }
    factory { AvatarModelMapper() }
    factory { CountryCodeListMapper(get()) }
}
