/*
 * Maps image request data to a loadable form, chosen by type: byte arrays become buffers, and
 * resource ids become android.resource URIs or null.
 */
package app.imageloading

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import androidx.core.net.toUri
import app.request.RequestOptions
import java.nio.ByteBuffer

/**
 * Type 0 wraps [ByteArray]s in [ByteBuffer]s; other types map resource ids to android.resource URIs.
 */
class ResourceMapper(val type: Int) : Mapper<Any, Any> {

    override fun map(data: Any, options: RequestOptions): Any? {

        when (type) {
            // Wrapping does not copy, so later changes to the array show through the buffer;
            // non-ByteArray data throws ClassCastException.
            0 -> return ByteBuffer.wrap(data as ByteArray)
            else -> {
                val resId = (data as Int)
                // Unknown ids give null rather than a URI that cannot load.
                if (!isResourceId(resId, options.context)) return null
                val packageName = options.context.packageName
                return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId".toUri()
            }
        }

    }

    fun isResourceId(resId: Int, context: Context): Boolean {
        return try {
            context.resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }

}
