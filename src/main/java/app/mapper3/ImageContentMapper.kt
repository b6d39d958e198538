/*
 * Converts single images between the model and ImageContentEntity. Mapping to the entity turns a
 * null id, content type or URL into an empty string. Converting back passes the three values by
 * position, in the order id, contentType, url.
 */
package app.mapper3

import app.model.ImageModel as ImageContentModel
import app.result2.Converter
import app.result2.Mapper
import app.specialist.model.ImageContentEntity

class ImageContentMapper : Mapper<ImageContentModel, ImageContentEntity>,
    Converter<ImageContentEntity, ImageContentModel> {

    override fun map(from: ImageContentModel) = ImageContentEntity(
        id = from.id.orEmpty(),
        contentType = from.contentType.orEmpty(),
        url = from.url.orEmpty(),
    )

    override fun convert(from: ImageContentEntity) = ImageContentModel(
        from.id,
        from.contentType,
        from.url,
    )
}
