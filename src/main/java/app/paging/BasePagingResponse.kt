/*
 * Common shape for a page of items plus the total item count.
 */
package app.paging

sealed class BasePagingResponse<T> {
    abstract val items: List<T>
    abstract val itemsInTotal: Int
}
