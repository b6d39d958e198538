/*
 * Registers Koin factory bindings for the FAQ data and domain layers: two repositories built from
 * a Ktor client and a mapper, two use cases that each wrap a repository, and four mappers. Every
 * binding is a factory, so each request builds a fresh instance, and each get() resolves its
 * argument by type only at that moment.
 */
package work.connect.w.feature.common.frequently.asked.questions.ui.di

import app.category.title.CategoryTitleMapper
import app.lookup.CountryListProvider
import app.lookup.CountryLookup
import app.chat.source2.ProfileListSource
import app.chat.source2.ProfileSource
import app.mapper2.ItemMapper
import app.title.map.TitleMapper
import app.translation.map.TranslatableTitleEntityMapper
import org.koin.dsl.module
import work.connect.w.feature.common.frequently.asked.questions.data.repository.DefaultGetFAQByIdRepository
import work.connect.w.feature.common.frequently.asked.questions.data.repository.DefaultGetFAQListRepository
import work.connect.w.feature.common.frequently.asked.questions.domain.usecase.DefaultGetFAQByIdUseCase
import work.connect.w.feature.common.frequently.asked.questions.domain.usecase.DefaultGetFAQListUseCase

val commonFAQDataModule = module {
    // Consumers get this repository only by requesting the CountryListProvider type; the Ktor
    // client and mapper must be bound in some loaded module, or this resolution fails.
    factory<CountryListProvider> {
        DefaultGetFAQListRepository(
            ktorClient = get(),
            faqModelMapper = get(),
        )
    }

    factory<CountryLookup> {
        DefaultGetFAQByIdRepository(
            ktorClient = get(),
            faqModelMapper = get()
        )
    }

    factory<ProfileSource> {
        DefaultGetFAQByIdUseCase(
            getFAQByIdRepository = get()
        )
    }

    factory<ProfileListSource> {
        DefaultGetFAQListUseCase(
            getFAQListRepository = get()
        )
    }

    factory<ItemMapper> { ItemMapper() }

    // Because resolution is deferred, this can use the mapper declared below it.
    factory<CategoryTitleMapper> {
        CategoryTitleMapper(
            translatableTitleEntityMapper = get()
        )
    }

    factory<TranslatableTitleEntityMapper> { TranslatableTitleEntityMapper() }

    factory<TitleMapper> {
        TitleMapper(
            translatableTitleModelMapper = get()
        )
    }
}
