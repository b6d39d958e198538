/*
 * Registers Koin factories for the all-categories data chain: the use case wraps the repository,
 * the repository uses an HttpClient and the data source, and the list mapper wraps the item
 * mapper. Each get() of these types builds a fresh instance.
 */
package work.connect.w.feature.common.home.all.categories.ui.di

import translation3.AllCategoriesDataSource
import app.mostviewed.domain.AllCategoriesRepository
import services.DorvoVikRepository
import io.ktor.client.HttpClient
import categorymapping.CategoryItemMapper
import categorymapping.CategoryListMapper
import org.koin.dsl.module
import app.translation.map.TranslatableTitleDtoMapper
import work.connect.w.feature.common.home.all.categories.data.repository.DefaultAllCategoriesRepository
import work.connect.w.feature.common.home.all.categories.domain.usecase.DefaultAllCategoriesUseCase
import app.phone.PhoneMapper

val allCategoriesDataModule = module {

    // DorvoVikRepository is bound to DefaultAllCategoriesUseCase, which wraps
    // AllCategoriesRepository, so both bindings must stay registered together.
    factory<DorvoVikRepository> {
        DefaultAllCategoriesUseCase(get<AllCategoriesRepository>())
    }

    factory<AllCategoriesRepository> {
        // The data source fills the mapper parameter, and HttpClient is not bound here, so another
        // loaded module must provide it.
        DefaultAllCategoriesRepository(
            httpClient = get<HttpClient>(),
            mapper = get<AllCategoriesDataSource>(),
        )
    }

    factory<AllCategoriesDataSource> {
        AllCategoriesDataSource(
            translatableModelMapper = get<TranslatableTitleDtoMapper>(),
        )
    }

    factory<CategoryItemMapper> {
        // PhoneMapper is not bound here, so resolving CategoryItemMapper, and through it
        // CategoryListMapper, fails unless another module provides it.
        CategoryItemMapper(
            translatableEntityMapper = get<PhoneMapper>(),
        )
    }

    factory<CategoryListMapper> {
        CategoryListMapper(
            categoryMapper = get<CategoryItemMapper>(),
        )
    }
}
