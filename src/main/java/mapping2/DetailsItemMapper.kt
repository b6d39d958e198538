/*
 * Converts a service network model into a service entity by named arguments, turning each missing
 * field, category id included, into an empty string.
 */
package mapping2

import app.order.model.ServiceModel
import app.order.model3.ServiceEntity
import app.result2.Mapper

class DetailsItemMapper : Mapper<ServiceModel, ServiceEntity> {

    override fun map(item: ServiceModel): ServiceEntity {
        return ServiceEntity(
            id = item.id ?: "",
            title = item.title ?: "",
            name = item.name ?: "",
            translations = item.translations ?: "",
            categoryId = item.categoryId ?: ""
        )
    }
}
