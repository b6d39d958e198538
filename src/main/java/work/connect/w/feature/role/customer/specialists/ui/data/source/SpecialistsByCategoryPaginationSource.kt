/*
 * Supplies pages of specialists for one category search to a paging source that works with a total
 * item count. Each requested page number is forwarded to the repository along with the fixed
 * search.
 */
package work.connect.w.feature.role.customer.specialists.ui.data.source

import app.paging.TotalItemsPagingResponse
import service.specialist.ServiceWithSpecialistEntity as PromotionItemEntity
import app.specialist.model.SearchEntity
import app.loader.ItemFetcher as SpecialistsRepository
import work.connect.w.feature.common.list.pagination.source.TotalItemsPagingSource

class SpecialistsByCategoryPaginationSource(
    private val searchParam: SearchEntity,
    private val repository: SpecialistsRepository
) : TotalItemsPagingSource<PromotionItemEntity>() {

    override suspend fun loadPageAndReturnTotal(
        page: Int
    ): TotalItemsPagingResponse<PromotionItemEntity> {
        // The same searchParam is sent for every page, so only the page number changes between
        // calls.
        val result = repository.getSpecialistListByCategory(
            searchEntity = searchParam,
            page = page
        )
        // Only items and itemsInTotal are taken from the repository result to build the paging
        // response.
        return TotalItemsPagingResponse(items = result.items, itemsInTotal = result.itemsInTotal)
    }
}
