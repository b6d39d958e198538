/*
 * Registers the Koin factory bindings that the customer home screen draws on. They cover
 * most-viewed and popular-service repositories, the mappers, the home content source, blog listing
 * and pagination, and the category source. Every definition is a factory, so each request builds a
 * new instance. Each get() inside a definition is resolved by type when that instance is
 * requested, not when the module is declared. Only the blog pagination source takes a
 * caller-supplied parameter.
 */
package work.connect.w.feature.role.customer.home.ui.di

import translation3.AllCategoriesDataSource
import app.home.HomeMapper
import app.mostviewed2.MostViewedMapper as HomeSectionSource
import app.mostviewed2.HomeSectionUseCase
import app.blog.entity.BlogSearchParamEntity
import app.mostviewed.MostViewedModelMapper as MostViewedItemMapper
import app.mostviewed.MostViewedListMapper
import app.phone.PhoneMapper
import app.popular.mapper.DorvoVikListMapper as DorvoVikApi
import app.popular.mapper.DorvoVikListMapper as DorvoVikMapper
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
import app.blog.repository.BlogListRepository
import com.calrebex.connect.w.feature.blog.data.repository.DefaultBlogListRepository
import com.calrebex.connect.w.feature.blog.ui.view.data.source.BlogLazyRowPaginationSource
import home.mappers.DorvoVikListMapper as HomeCardListMapper
import home.mappers.HomeCardMapper
import itemlist.ItemListSource
import provider.ItemSource
import remote2.RemoteDataSource
import org.koin.dsl.module
import work.connect.w.feature.common.main.home.data.repository.most_viewed.MockMostViewedRepository
import work.connect.w.feature.common.main.home.data.repository.popular_services.MockDorvoVikRepository
import work.connect.w.feature.common.main.home.domain.usecase.all_home_content.DefaultAllHomeContentUseCase

val homeScreenDataModule =
    module {
        // Requests for the ItemSource interface are answered with MockMostViewedRepository, and
        // its single dependency is looked up from the container at that moment.
        factory<ItemSource> {
            MockMostViewedRepository(get())
        }

        factory<RepositoryProvider> {
            RepositoryHolder(get())
        }

        factory<MostViewedListMapper> {
            MostViewedListMapper(get())
        }

        factory<MostViewedItemMapper> {
            MostViewedItemMapper()
        }

        factory<HomeSectionUseCase> {
            HomeSectionUseCase(get())
        }

        // HomeSectionSource is an import alias of app.mostviewed2.MostViewedMapper, so this
        // binding registers that mapper class under its real type.
        factory<HomeSectionSource> {
            HomeSectionSource()
        }

        // Requests for ItemListSource are answered with MockDorvoVikRepository, whose one argument
        // is resolved by type from this container.
        factory<ItemListSource> {
            MockDorvoVikRepository(get())
        }

        // Bound as DorvoVikApi, so the repository above receives this mapper through its
        // dorvoVikApi argument.
        factory<DorvoVikApi> {
            // DorvoVikMapper and DorvoVikApi are both aliases of
            // app.popular.mapper.DorvoVikListMapper, so the built object is exactly the bound
            // type.
            DorvoVikMapper(
                get()
            )
        }

        factory<DorvoVikListMapper> {
            DorvoVikListMapper(
                get(),
            )
        }

        factory<ServiceItemMapper> {
            ServiceItemMapper()
        }

        // HomeCardListMapper aliases home.mappers.DorvoVikListMapper, a different class from the
        // app.popular one despite sharing its simple name.
        factory<HomeCardListMapper> {
            HomeCardListMapper(get())
        }

        factory<HomeCardMapper> {
            HomeCardMapper()
        }

        // The RemoteDataSource interface is implemented here by DefaultAllHomeContentUseCase, and
        // its three constructor arguments are each resolved by their declared type.
        factory<RemoteDataSource> {
            DefaultAllHomeContentUseCase(
                get(),
                get(),
                get(),
            )
        }


        factory<HomeMapper> {
            HomeMapper(
                get(),
                get(),
                get(),
            )
        }

        factory<BlogListRepository> {
            DefaultBlogListRepository(
                get(),
                get(),
            )
        }

        factory<BlogMapper> {
            BlogMapper(
                get(),
                get(),
                get(),
            )
        }

        factory<AllCategoriesDataSource> {
            AllCategoriesDataSource(
                get(),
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
                get(),
                get(),
                get(),
            )
        }

        factory<BlogCreatorEntityMapper> {
            BlogCreatorEntityMapper()
        }

        factory<CategoryItemMapper> {
            CategoryItemMapper(get())
        }

        // The caller supplies the search parameter through Koin's parametersOf. When the value
        // passed is null, a default BlogSearchParamEntity() is used instead, so the pagination
        // source never receives a null search parameter.
        factory<BlogLazyRowPaginationSource> { (searchParamEntity: BlogSearchParamEntity?) ->
            BlogLazyRowPaginationSource(
                searchParam = searchParamEntity ?: BlogSearchParamEntity(),
                repository = get()
            )
        }
    }
