/*
 * Declares a suspend call returning one page of ServiceWithSpecialistListEntity for a
 * SearchEntity.
 */
package app.loader

import app.specialist.model.SearchEntity
import service.specialist.ServiceWithSpecialistListEntity

interface ItemFetcher {
    suspend fun getSpecialistListByCategory(searchEntity: SearchEntity, page: Int): ServiceWithSpecialistListEntity
}
