/*
 * Maps a list of service detail entities to specialist services by applying OrderDetailsMapper to
 * each element through mapList.
 */
package app.mapper.specialist

import app.result2.Mapper
import app.order.model2.ServiceDetailsEntity
import app.schedule.SpecialistService
import mapping.mapList

class OrderDetailsEntityListMapper(
    private val orderDetailsEntityMapper: OrderDetailsMapper
) : Mapper<List<ServiceDetailsEntity>, List<SpecialistService>> {
    override fun map(item: List<ServiceDetailsEntity>):List<SpecialistService> {
        return item.mapList(orderDetailsEntityMapper)
    }
}
