package work.connect.w.feature.role.customer.search.by.service.ui.view.data.source

import app.paging.SearchPagingResponse
import app.specialist.model.SearchEntity
import specialistmodel.PromotionItemEntity
import specialistrepository.SpecialistRepository
import work.connect.w.feature.common.list.pagination.source.SearchPagingSource

/**
 * Постраничный источник специалистов по услуге
 */
internal class SpecialistByServicePaginationSource(
    private val searchParam: SearchEntity,
    repository: SpecialistRepository,
    pageSize: Double = 10.0,
) : SearchPagingSource<PromotionItemEntity>(pageSize) {

    private val repository: SpecialistRepository = repository

    override suspend fun loadPageAndReturnTotal(
        pageNumber: Int,
    ): SearchPagingResponse<PromotionItemEntity> {
        // Each call makes one repository request for the given page number, passed through
        // unchanged.
        val response = repository.search(searchParam = searchParam, pageNumber = pageNumber)
        // The response's countByText is carried as searchString, and itemsInTotal as the overall
        // total used for paging.
        return SearchPagingResponse(
            list = response.items,
            total = response.itemsInTotal,
            searchString = response.countByText,
        )
    }
}
