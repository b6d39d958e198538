package work.connect.w.feature.common.favourite.domain.entity

/**
 * Список статических query-параметров фильтра избранного
 */
enum class FilterQueryParam {
    /**
     * Фильтр "Все"
     */
    All,
    /**
     * Фильтр "По рейтингу"
     */
    ByRating,
    /**
     * Фильтр "По категории"
     */
    ByCategory,
    /**
     * Фильтр "По популярности"
     */
    ByPopularity
}
