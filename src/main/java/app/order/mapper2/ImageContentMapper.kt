/*
 * Converts between stored image records and RemoteImage attachments; map keeps the id and wraps
 * the URL in ImageVO.Url, while convert reads the id and URL back out.
 */
package app.order.mapper2

import app.result2.Converter
import app.result2.Mapper
import app.specialist.model.ImageContentEntity
import order.model.AttachedImage
import work.connect.w.core.base.data.ImageVO

class ImageContentMapper : Mapper<ImageContentEntity, AttachedImage.RemoteImage>,
    Converter<AttachedImage.RemoteImage, ImageContentEntity> {

    /**
     * Wraps the entity URL in ImageVO.Url and keeps its id.
     */
    override fun map(item: ImageContentEntity): AttachedImage.RemoteImage {
        return AttachedImage.RemoteImage(
            id = item.id,
            image = ImageVO.Url(
                url = item.url
            )
        )
    }

    /**
     * RemoteImage has no content type, so it is left empty here; a map then convert round trip
     * restores only the id and the URL.
     */
    override fun convert(item: AttachedImage.RemoteImage): ImageContentEntity =
        ImageContentEntity(
            id = item.id,
            contentType = "",
            url = item.image.url
        )
}
