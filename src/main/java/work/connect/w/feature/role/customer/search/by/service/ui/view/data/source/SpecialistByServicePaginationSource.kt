/*
 * Serves paged search results of specialists for one fixed search entity. It overrides
 * loadPageAndReturnTotal so that each requested page is fetched from the loader and repackaged as
 * a SearchPagingResponse.
 */
package work.connect.w.feature.role.customer.search.by.service.ui.view.data.source

import app.paging.SearchPagingResponse
import app.specialist.model.SearchEntity
import service.specialist.ServiceWithSpecialistEntity as PromotionItemEntity
import app.loader.ItemLoader as SpecialistRepository
import work.connect.w.feature.common.list.pagination.source.SearchPagingSource

/**
 * Постраничный источник специалистов по услуге
 */
class SpecialistByServicePaginationSource(
    private val searchParam: SearchEntity,
    repository: SpecialistRepository,
    pageSize: Double = 10.0,
) : SearchPagingSource<PromotionItemEntity>(pageSize) {

    private val repository: SpecialistRepository = repository

    override suspend fun loadPageAndReturnTotal(
        page: Int,
    ): SearchPagingResponse<PromotionItemEntity> {
        // searchParam is fixed at construction, so every page uses the same search and only the
        // page number changes.
        val response = repository.getSpecialistList(searchEntity = searchParam, page = page)
        // Copies the items, total and count text unchanged into a new response.
        return SearchPagingResponse(
            items = response.items,
            itemsInTotal = response.itemsInTotal,
            countByText = response.countByText,
        )
    }
}
