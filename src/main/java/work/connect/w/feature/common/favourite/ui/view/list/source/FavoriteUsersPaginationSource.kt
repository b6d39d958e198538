/*
 * Supplies pages of favourite users to the shared search paging base by loading each requested
 * page from the remote favourites source, always with the same filter.
 */
package work.connect.w.feature.common.favourite.ui.view.list.source

import app.paging.SearchPagingResponse
import favorites.FavoriteUserEntity
import app.favourite.FavouriteRemoteSource
import work.connect.w.feature.common.favourite.domain.entity.FilterQueryParam
import work.connect.w.feature.common.list.pagination.source.SearchPagingSource

/**
 * The filter is fixed for the source's lifetime and passed unchanged to every page load.
 */
class FavoriteUsersPaginationSource(
    val filterQueryParam: FilterQueryParam,
    private val getAllFavoriteUsersUseCase: FavouriteRemoteSource
) : SearchPagingSource<FavoriteUserEntity>(pageSize = 10.0) {

    override suspend fun loadPageAndReturnTotal(page: Int): SearchPagingResponse<FavoriteUserEntity> {
        val response = getAllFavoriteUsersUseCase.loadFavourites(page = page, filterQueryParam = filterQueryParam)
        // The response's totalCount fills both count slots, so the two values always match.
        return SearchPagingResponse(
            response.items,
            response.totalCount,
            response.totalCount
        )
    }
}
