/*
 * Registers Koin view-model factories for the favourite users screen and its filter dialog. The
 * list view model receives the filter dialog view model from the caller instead of resolving it,
 * so the caller decides which filter instance it works with.
 */
package work.connect.w.feature.common.favourite.ui.view.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

import work.connect.w.feature.common.favourite.domain.entity.FilterQueryParam
import work.connect.w.feature.common.favourite.ui.view.list.FavoriteUsersListViewModel
import work.connect.w.feature.common.favourite.ui.view.list.filter.FavoriteFilterDialogViewModel
import work.connect.w.feature.common.favourite.ui.view.list.source.FavoriteUsersPaginationSource

val commonFavouritesUiModule = module(createdAtStart = false) {
	// Whoever requests this view model must pass the filter view model through parametersOf,
	// because it is read from the parameters, not from the container.
	viewModel { (filterScreenViewModel: FavoriteFilterDialogViewModel) ->
		FavoriteUsersListViewModel(
			coroutineContextProvider = get(),
			favoriteUserEntityMapper = get(),
			markFavoriteUserUseCase = get(),
			favoriteFilterDialogViewModel = filterScreenViewModel,
			favoriteFilterToFilterQueryParamMapper = get(),
			createChatUseCase = get(),
			userSessionStorage = get(),
			pagingSourceFactory = { filterQueryParam: FilterQueryParam ->
				get<FavoriteUsersPaginationSource> {
					// Each factory call resolves a paging source again with the given filter
					// query, so a new query can get a fresh source.
					parametersOf(filterQueryParam)
				}
			}
		)
	}
	viewModel {
		FavoriteFilterDialogViewModel(coroutineContextProvider = get())
	}
}
