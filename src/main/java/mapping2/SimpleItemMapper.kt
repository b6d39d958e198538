/*
 * Maps an image network model to an image entity, turning a null id, content type or URL into an
 * empty string.
 */
package mapping2

import app.model.ImageModel
import app.order.model3.ImageEntity
import app.result2.Mapper

class SimpleItemMapper : Mapper<ImageModel, ImageEntity> {

    override fun map(item: ImageModel): ImageEntity {
        return ImageEntity(
            id = item.id ?: "",
            contentType = item.contentType ?: "",
            url = item.url ?: ""
        )
    }
}
