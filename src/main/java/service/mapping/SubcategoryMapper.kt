/*
 * Turns a ServiceItem into a Service with its categoryId. Every subcategory goes through
 * ServiceDetailsMapper and each result is cast to Subcategory. Other input fails the cast.
 */
package service.mapping

import app.result2.Mapper
import serviceitem.ServiceItem
import support.model.Service
import support.model.Subcategory

class SubcategoryMapper(
    private val subcategoryEntityMapper : ServiceDetailsMapper
) : Mapper<Any, Any> {
    override fun map(from: Any): Any {
        val serviceItem = from as ServiceItem
        return Service(
            categoryId = serviceItem.categoryId,
            subcategories = serviceItem.subcategories.map { subcategoryEntityMapper.map(it) as Subcategory }
        )
    }
}
