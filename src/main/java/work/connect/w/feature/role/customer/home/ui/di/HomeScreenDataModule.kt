package work.connect.w.feature.role.customer.home.ui.di

import app.categories.AllCategoriesDataSource
import app.home.HomeMapper
import app.home.usecase.HomeSectionSource
import app.home.usecase.HomeSectionUseCase
import app.blog.entity.BlogSearchParamEntity
import app.mostviewed.MostViewedItemMapper
import app.mostviewed.MostViewedListMapper
import app.phone.PhoneMapper
import app.popular.DorvoVikApi
import app.popular.DorvoVikMapper
import app.popular.mapper.ServiceItemMapper
import app.popular.mapper.DorvoVikListMapper
import app.repository.RepositoryHolder
import app.repository.RepositoryProvider
import app.translation.map.TranslatableTitleDtoMapper
import blog.mapper.BlogCreatorEntityMapper
import blog.mapper.BlogEntityMapper
import blog.mapping.BlogCreatorMapper
import blog.mapping.BlogMapper
import categorymapping.CategoryItemMapper
import com.calrebex.connect.w.feature.blog.data.repository.BlogListRepository
import com.calrebex.connect.w.feature.blog.data.repository.DefaultBlogListRepository
import com.calrebex.connect.w.feature.blog.ui.view.data.source.BlogLazyRowPaginationSource
import home.mappers.HomeCardListMapper
import home.mappers.HomeCardMapper
import itemlist.ItemListSource
import provider.ItemSource
import remote2.RemoteDataSource
import org.koin.dsl.module
import work.connect.w.feature.common.main.home.data.repository.most_viewed.MockMostViewedRepository
import work.connect.w.feature.common.main.home.data.repository.popular_services.MockDorvoVikRepository
import work.connect.w.feature.common.main.home.domain.usecase.all_home_content.DefaultAllHomeContentUseCase

/**
 * Every binding here is a factory, so each get() builds a new instance and nothing is shared
 * between screens or between two consumers in one graph. Turning one into single would make its
 * state shared.
 */
val homeScreenDataModule =
    module {
        // Consumers asking for ItemSource get this repository, and those asking for ItemListSource
        // get the popular services one. Koin matches on the declared type only, so a second
        // binding of either type would fail at startup.
        factory<ItemSource> {
            MockMostViewedRepository(mostViewedApi = get())
        }

        factory<RepositoryProvider> {
            RepositoryHolder(homeRepository = get())
        }

        factory<MostViewedListMapper> {
            MostViewedListMapper(mapper = get())
        }

        factory<MostViewedItemMapper> {
            MostViewedItemMapper()
        }

        factory<HomeSectionUseCase> {
            HomeSectionUseCase(homeSectionRepository = get())
        }

        factory<HomeSectionSource> {
            HomeSectionSource()
        }

        factory<ItemListSource> {
            MockDorvoVikRepository(dorvoVikApi = get())
        }

        // Bound as DorvoVikApi, so the repository above receives this mapper through its
        // dorvoVikApi argument.
        factory<DorvoVikApi> {
            DorvoVikMapper(
                mapper = get()
            )
        }

        factory<DorvoVikListMapper> {
            DorvoVikListMapper(
                mapper = get(),
            )
        }

        factory<ServiceItemMapper> {
            ServiceItemMapper()
        }

        factory<HomeCardListMapper> {
            HomeCardListMapper(mapper = get())
        }

        factory<HomeCardMapper> {
            HomeCardMapper()
        }

        // This binding is resolved by the RemoteDataSource type, not by the class name, so
        // HomeMapper receives this use case through its remoteDataSource argument.
        factory<RemoteDataSource> {
            DefaultAllHomeContentUseCase(
                homeRepository = get(),
                itemListRepository = get(),
                profileRepository = get(),
            )
        }


        factory<HomeMapper> {
            HomeMapper(
                remoteDataSource = get(),
                itemListSource = get(),
                repositoryProvider = get(),
            )
        }

        // Each get() is resolved by the constructor parameter's type. A type with no binding in
        // any loaded module fails only when this factory first runs.
        factory<BlogListRepository> {
            DefaultBlogListRepository(
                dataSource = get(),
                mapper = get(),
            )
        }

        factory<BlogMapper> {
            BlogMapper(
                blogCreatorMapper = get(),
                titleDtoMapper = get(),
                phoneMapper = get(),
            )
        }

        factory<AllCategoriesDataSource> {
            AllCategoriesDataSource(
                repository = get(),
            )
        }

        factory<BlogCreatorMapper> {
            BlogCreatorMapper()
        }

        factory<TranslatableTitleDtoMapper> {
            TranslatableTitleDtoMapper()
        }

        factory<PhoneMapper> {
            PhoneMapper()
        }

        factory<BlogEntityMapper> {
            BlogEntityMapper(
                blogCreatorMapper = get(),
                titleDtoMapper = get(),
                phoneMapper = get(),
            )
        }

        factory<BlogCreatorEntityMapper> {
            BlogCreatorEntityMapper()
        }

        factory<CategoryItemMapper> {
            CategoryItemMapper(titleDtoMapper = get())
        }

        // The search parameter is not resolved from the graph, so callers must pass it with
        // parametersOf, and it may be null. Being a factory, each injection site gets its own
        // pagination source and its own paging state.
        factory<BlogLazyRowPaginationSource> { (searchParamEntity: BlogSearchParamEntity?) ->
            BlogLazyRowPaginationSource(
                searchParamEntity = searchParamEntity,
                repository = get()
            )
        }
    }
