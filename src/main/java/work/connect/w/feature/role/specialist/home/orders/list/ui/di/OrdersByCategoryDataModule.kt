/*
 * Registers Koin factory bindings that build the order-list mappers, a repository exposed as the
 * item fetcher, the favourite-marking use case and a per-category paging source. Every binding is
 * a factory, so each lookup builds a new instance and resolves its own dependencies again.
 */
package work.connect.w.feature.role.specialist.home.orders.list.ui.di

import app.mapper2.ItemMapper
import app.mapper8.ItemUiMapper as ItemListMapper
import app.mapper8.ItemUiMapper as ItemListMapperImpl
import mapping2.ProfileSummaryMapper
import app.paging2.ItemFetcher
import app.favourite.FavouriteMapper
import usecase.MarkFavoriteUserUseCase
import org.koin.dsl.module
import work.connect.w.feature.common.favourite.data.repository.DefaultMarkFavoriteUserRepository
import work.connect.w.feature.common.favourite.domain.usecase.DefaultMarkFavoriteUserUseCase
import work.connect.w.feature.common.order.orders.data.repository.DefaultOrdersByCategoryRepository
import work.connect.w.feature.role.specialist.home.orders.list.ui.data.source.CategoriedServicesListPagingSource

val ordersByCategoriesDataModule = module {
    factory<ItemListMapper> { ItemListMapperImpl(itemMapper = get()) }
    factory<ItemMapper> {
        ItemMapper(
        )
    }
    // Its client and mapper are resolved from the Koin graph when it is created, so a module
    // loaded with this one must provide them.
    factory<ItemFetcher> {
        DefaultOrdersByCategoryRepository(
            ktorClient = get(),
            mapper = get()
        )
    }
    factory<ProfileSummaryMapper> {
        ProfileSummaryMapper(
            itemModelMapper = get()
        )
    }
    // The category id is not resolved from the graph, so callers must pass it as a parameter.
    factory { (categoryId: String) -> CategoriedServicesListPagingSource(categoryId, get()) }
    factory<MarkFavoriteUserUseCase> {
        DefaultMarkFavoriteUserUseCase(markFavoriteUserRepository = get())
    }

    factory<FavouriteMapper> {
        DefaultMarkFavoriteUserRepository(
            ktorClient = get(),
            addFavoriteUserEntityMapper = get()
        )
    }

    // The fully qualified name keeps this type apart from the imported ItemMapper, because Koin
    // keys each binding by its type.
    factory<itemmapping.ItemMapper> {
        itemmapping.ItemMapper()
    }
}
