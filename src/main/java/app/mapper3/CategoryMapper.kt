/*
 * Converts order image data in both directions between OrderImageModel and OrderImageEntity. In
 * both directions each image is handed to ImageContentMapper.
 */
package app.mapper3

import app.mapper3.model.OrderImageModel
import app.result2.Converter
import app.result2.Mapper
import mapping.convertAll as map
import mapping.mapAll as map
import orderimage.OrderImageEntity

class CategoryMapper(
    private val imageContentModelMapper: ImageContentMapper,
) : Mapper<OrderImageModel, OrderImageEntity>,
    Converter<OrderImageEntity, OrderImageModel> {

    /**
     * Fills in the model's nullable fields: a missing order id or service id becomes an empty
     * string, and a missing image list becomes an empty list.
     */
    override fun map(from: OrderImageModel): OrderImageEntity {
        return OrderImageEntity(
            orderId = from.orderId.orEmpty(),
            images = from.images?.map(imageContentModelMapper).orEmpty(),
            serviceId = from.serviceId.orEmpty(),
        )
    }

    /**
     * The entity's image list is read without a null check, and the values are copied with no
     * defaults applied.
     */
    override fun convert(from: OrderImageEntity): OrderImageModel {
        return OrderImageModel(
            orderId = from.orderId,
            images = from.images.map(imageContentModelMapper),
            serviceId = from.serviceId,
        )
    }
}
