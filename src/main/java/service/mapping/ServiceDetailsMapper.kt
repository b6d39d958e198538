package service.mapping

import app.result2.Mapper
import catalog.ServiceDetailsModel
import support.model.Subcategory
import util.CollectionMapperUtils

class ServiceDetailsMapper(
    private val serviceDetailsModelMapper: ServiceMapper
) : Mapper<Any, Any> {
    override fun map(from: Any): Any {
        // Builds the middle level of the tree. Each service in the subcategory is mapped by
        // ServiceMapper.
        val serviceItem = from as ServiceDetailsModel
        return Subcategory(
            subcategoryId = serviceItem.subcategoryId,
            services = CollectionMapperUtils.mapList(serviceItem.services, serviceDetailsModelMapper)
        )
    }
}
