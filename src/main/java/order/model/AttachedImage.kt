/*
 * Tags an order image as a local file, a remote URL with its id, or absent.
 */
package order.model

import work.connect.w.core.base.data.ImageVO

sealed class AttachedImage {
    data class LocalImage(val image: ImageVO.File) : AttachedImage()
    data class RemoteImage(val image: ImageVO.Url, val id: String) : AttachedImage()
    object NoImage : AttachedImage()

}
