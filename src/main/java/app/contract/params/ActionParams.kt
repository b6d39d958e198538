package app.contract.params

import app.provider.CitiesListParams

/**
 * Parameters of the type-of-service groups list: one items request per group.
 */
class ActionParams(val requests: List<EventParams>) : CitiesListParams
