package app.mapper4

import app.result2.Mapper
import app.service.model2.SubcategoryDetailsModel
import mapping.mapList
import serviceitem.SubcategoryItem

/**
 * The ServiceDetailsItemMapper is responsible for mapping a SubcategoryDetailsModel instance to a SubcategoryItem instance.
 *
 * @property serviceDetailsModelMapper The mapper used to convert service details models to entities.
 */
class ServiceDetailsItemMapper(
    private val serviceDetailsModelMapper: ScheduleItemMapper
) : Mapper<SubcategoryDetailsModel, SubcategoryItem> {

    override fun map(from: SubcategoryDetailsModel): SubcategoryItem {
        // A null services list yields an empty list, and a null subcategory id becomes an empty
        // string.
        return SubcategoryItem(
            id = from.subcategoryId.orEmpty(),
            services = from.services.orEmpty().mapList(
                serviceDetailsModelMapper
            )
        )
    }

}
