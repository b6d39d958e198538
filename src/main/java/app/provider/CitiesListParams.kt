package app.provider

/**
 * Parameters of a request for a list of items (cities, districts, services, ...); each list
 * source declares its own kind, and SingletonProvider stands for "no parameters".
 */
interface CitiesListParams
