/*
 * Registers, in one Koin module, how the blog feature's repositories, mappers, pagination source
 * and by-id use case are built. Every entry is a factory, so each resolution constructs a new
 * instance and no object is shared between callers. Constructor arguments written as get() are
 * resolved by their parameter types from whatever definitions Koin has loaded.
 */
package com.calrebex.connect.w.feature.blog.ui.view.di

import app.blog.entity.BlogSearchParamEntity
import blog.mapper.BlogCreatorEntityMapper
import blog.mapper.BlogEntityMapper
import blog.mapper.BlogFilterEntityMapper
import blog.mapping.BlogCreatorMapper
import blog.mapping.BlogMapper
import categorymapping.CategoryItemMapper
import app.phone.PhoneMapper
import app.translation.map.TranslatableTitleDtoMapper
import com.calrebex.connect.w.feature.blog.data.repository.DefaultBlogByIdRepository
import com.calrebex.connect.w.feature.blog.data.repository.DefaultBlogListRepository
import com.calrebex.connect.w.feature.blog.domain.usecase.DefaultBlogByIdUseCase
import com.calrebex.connect.w.feature.blog.ui.view.data.source.BlogLazyColumnPaginationSource
import blog.repository.BlogByIdRepository
import app.blog.repository.BlogListRepository
import translation3.AllCategoriesDataSource
import blog.api.BlogApi
import org.koin.dsl.module
import app.http.NetworkStatusProvider

val commonBlogDataModule = module {

    // httpClient is read on every resolution, so each repository holds whatever NetworkStatusProvider
    // returns at that moment.
    factory<BlogListRepository> {
        DefaultBlogListRepository(
            get<NetworkStatusProvider>().httpClient,
            get()
        )
    }

    factory<BlogEntityMapper> {
        BlogEntityMapper(
            get(),
            get(),
            get(),
        )
    }
    factory<BlogCreatorEntityMapper> { BlogCreatorEntityMapper() }
    factory<BlogFilterEntityMapper> { BlogFilterEntityMapper() }
    factory<PhoneMapper> { PhoneMapper() }
    factory<CategoryItemMapper> { CategoryItemMapper(get()) }


    factory<BlogMapper> { BlogMapper(get(), get(), get()) }
    factory<BlogCreatorMapper> { BlogCreatorMapper() }
    factory<TranslatableTitleDtoMapper>{TranslatableTitleDtoMapper()}
    // Registered under its own class only, with no interface binding.
    factory { AllCategoriesDataSource(get()) }

    factory<BlogByIdRepository> {
        DefaultBlogByIdRepository(
            get<NetworkStatusProvider>().httpClient,
            get()
        )
    }

    // The search parameters must be supplied at resolution, for example with parametersOf(entity),
    // or resolving fails; each call gets its own source for that search.
    factory { (searchParamEntity: BlogSearchParamEntity) ->
        BlogLazyColumnPaginationSource(searchParamEntity, get())
    }

    // Requests for BlogApi are answered with a DefaultBlogByIdUseCase wrapping a newly built
    // BlogByIdRepository.
    factory<BlogApi> {
        DefaultBlogByIdUseCase(
            blogByIdRepository = get()
        )
    }


}
