package source

/**
 * The source of the city list for the select-city dialog (CityListSourceImpl, over app.feed.CityRepository).
 */
interface CityListSource
