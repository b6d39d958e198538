package service.mapping

import app.result2.Mapper
import catalog.ServiceItem
import support.model.Service
import util.CollectionMapperUtils

class SubcategoryMapper(
    private val subcategoryEntityMapper : ServiceDetailsMapper
) : Mapper<Any, Any> {
    override fun map(from: Any): Any {
        // Builds the top level of a category, subcategories, services tree. Each subcategory goes
        // to ServiceDetailsMapper.
        val serviceItem = from as ServiceItem
        return Service(
            categoryId = serviceItem.categoryId,
            subcategories = CollectionMapperUtils.mapList(serviceItem.subcategories, subcategoryEntityMapper)
        )
    }
}
