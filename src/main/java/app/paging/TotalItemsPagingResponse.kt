/*
 * Page result with the same two fields as PagingResponse.
 */
package app.paging

data class TotalItemsPagingResponse<T>(
    override val items: List<T>,
    override val itemsInTotal: Int
) : BasePagingResponse<T>()
