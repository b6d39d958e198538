/*
 * Declares one suspending call, loadFeed, that returns a CityListEntity.
 */
package app.feed

import city.CityListEntity

interface CityRepository {

    suspend fun loadFeed(): CityListEntity
}
