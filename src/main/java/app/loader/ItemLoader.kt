/*
 * Declares a suspend call that loads a page of ServiceWithSpecialistListEntity for a SearchEntity.
 */
package app.loader

import app.specialist.model.SearchEntity
import service.specialist.ServiceWithSpecialistListEntity

interface ItemLoader {
    suspend fun getSpecialistList(searchEntity: SearchEntity, page: Int): ServiceWithSpecialistListEntity
}
