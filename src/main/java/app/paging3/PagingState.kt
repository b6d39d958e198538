package app.paging3

import androidx.paging.PagingSource

/**
 * Модель, отражающая состояние пэйджинга.
 *
 * @param pages список загруженных страниц
 * @param anchorPosition позиция элемента, который находится в области видимости
 * @param config конфигурация пэйджинга
 * @param leadingPlaceholderCount количество заглушек, которые предшествуют загруженным данным
 */
class PagingState<Key : Any, Value : Any>(
    @JvmField val pages: List<PagingSource.LoadResult.Page<Key, Value>>,
    @JvmField val anchorPosition: Int?,
    @JvmField val config: PagingConfig,
    @JvmField val leadingPlaceholderCount: Int
) {

    /**
     * Two states are equal only when pages, anchor position, config and placeholder count all
     * match; the type arguments are not compared.
     */
    override fun equals(other: Any?): Boolean {
        return other is PagingState<*, *> &&
            pages == other.pages &&
            anchorPosition == other.anchorPosition &&
            config == other.config &&
            leadingPlaceholderCount == other.leadingPlaceholderCount
    }

    /**
     * Summing the field hashes keeps equal states on equal hashes; a null anchorPosition hashes to
     * zero.
     */
    override fun hashCode(): Int {
        return pages.hashCode() + anchorPosition.hashCode() + config.hashCode() +
            leadingPlaceholderCount.hashCode()
    }

    override fun toString(): String {
        return "PagingState(pages=$pages, anchorPosition=$anchorPosition, config=$config, " +
            "leadingPlaceholderCount=$leadingPlaceholderCount)"
    }
}
