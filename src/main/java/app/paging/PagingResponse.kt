/*
 * Plain page result holding items and total count, nothing else.
 */
package app.paging

data class PagingResponse<T>(
    override val items: List<T>,
    override val itemsInTotal: Int
) : BasePagingResponse<T>()
