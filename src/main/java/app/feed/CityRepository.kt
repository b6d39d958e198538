package app.feed

import city.CitiesResponse

interface CityRepository {

    /**
     * Suspends until the whole city feed is available as one response.
     */
    suspend fun loadFeed(): CitiesResponse
}
