package source

/**
 * The source of a city's districts for the select-district dialog (DistrictListSourceImpl, over app.feed.SearchSource).
 */
interface DistrictListSource
