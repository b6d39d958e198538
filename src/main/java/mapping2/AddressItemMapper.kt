/*
 * Converts a type-of-service network model into its entity, turning every null field into an empty
 * string.
 */
package mapping2

import app.order.model.TypeOfServiceModel
import app.order.model3.TypeOfServiceEntity
import app.result2.Mapper

class AddressItemMapper : Mapper<TypeOfServiceModel, TypeOfServiceEntity> {

    override fun map(item: TypeOfServiceModel): TypeOfServiceEntity {
        // The arguments are positional, so their order must match the parameter order of the
        // TypeOfServiceEntity constructor.
        return TypeOfServiceEntity(
            item.id ?: "",
            item.title ?: "",
            item.name ?: "",
            item.translations ?: "",
            item.serviceId ?: ""
        )
    }
}
