/*
 * Describes where an image comes from as a Serializable sealed type: a URL, a drawable resource
 * id, or a file path.
 */
package work.connect.w.core.base.data

import androidx.annotation.DrawableRes
import java.io.Serializable

sealed class ImageVO: Serializable {
    data class Url(val url: String): ImageVO()
    data class Resource(@DrawableRes val resourceId: Int): ImageVO()
    data class File(val path: String): ImageVO()
}
