package app.mapper4

import app.result2.Mapper
import app.service.model2.ServiceModel
import mapping.mapList
import serviceitem.ServiceItem

/**
 * The SubcategoryDetailsItemMapper is responsible for mapping a ServiceModel instance to a ServiceItem instance.
 *
 * @property subcategoryDetailsModelMapper The mapper used to convert subcategory details models to entities.
 */
class SubcategoryDetailsItemMapper(
    private val subcategoryDetailsModelMapper: ServiceDetailsItemMapper
) : Mapper<ServiceModel, ServiceItem> {

    override fun map(from: ServiceModel): ServiceItem {
        // Category id is copied as is. Each subcategory is mapped in order through the subcategory
        // details mapper.
        return ServiceItem(
            categoryId = from.categoryId,
            subcategories = from.subcategories.mapList(
                subcategoryDetailsModelMapper
            )
        )
    }
}
