/*
 * Page result that also carries a countByText value beside the total.
 */
package app.paging

data class SearchPagingResponse<T>(
    override val items: List<T>,
    override val itemsInTotal: Int,
    val countByText: Int
) : BasePagingResponse<T>()
