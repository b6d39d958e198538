package search

/**
 * Which city's districts to fetch: by city id, by city name, or both; blank values are left out of
 * the request.
 */
data class SearchQuery(
    val cityId: String = "",
    val cityTitle: String = "",
)
