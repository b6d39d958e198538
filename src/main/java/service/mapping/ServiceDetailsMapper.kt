/*
 * Turns a SubcategoryItem into a Subcategory that keeps its id. Each service goes through
 * ServiceMapper, and its Any result is cast to ServiceDetails.
 */
package service.mapping

import app.result2.Mapper
import serviceitem.SubcategoryItem as ServiceDetailsModel
import support.model.Subcategory
import support.model.ServiceDetails
import mapping.mapList

class ServiceDetailsMapper(
    private val serviceDetailsModelMapper: ServiceMapper
) : Mapper<Any, Any> {
    override fun map(from: Any): Any {
        // Input that is not a SubcategoryItem throws ClassCastException.
        val serviceItem = from as ServiceDetailsModel
        return Subcategory(
            subcategoryId = serviceItem.id,
            services = serviceItem.services.map { serviceDetailsModelMapper.map(it) as ServiceDetails }
        )
    }
}
