/*
 * Maps Uri request data by type: file-style URIs become Files, and android.resource URIs that name
 * a resource by type and name become the same URI form keyed by numeric id. Each branch returns
 * null when isSupportedUri rejects the URI.
 */
package app.imageloading

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import app.request.RequestOptions
import app.util.isExcludedUri
import java.io.File

/**
 * Type 0 maps [Uri]s with a file scheme to [File]s.
 * Other types map [Uri]s with a resource scheme to a URI with the numeric resource id.
 */
class UriMapper(val type: Int) : Mapper<Any, Any> {

    override fun map(data: Any, options: RequestOptions): Any? {

        // Non-Uri data throws ClassCastException here; afterwards data is smart-cast to Uri.
        data as Uri

        when (type) {
            0 -> {
                if (!isSupportedUri(data)) return null
                // Drop the scheme so that only the path remains.
                val path = if (data.scheme != null) data.buildUpon().scheme(null).build() else data
                return File(path.toString())
            }
            else -> {
                if (!isSupportedUri(data)) return null
                val authority = data.authority ?: ""

                val context = options.context
                val resources = context.packageManager.getResourcesForApplication(authority)

                val resId = resources.getIdentifier(data.pathSegments[1], data.pathSegments[0], authority)
                check(resId != 0) { "Invalid android.resource URI: $data" }

                return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$resId".toUri()
            }
        }

    }

    fun isSupportedUri(uri: Uri): Boolean {
        when (type) {
            0 -> {
                return !isExcludedUri(uri) &&
                    uri.scheme.let { it == null || it == ContentResolver.SCHEME_FILE } &&
                    uri.path.orEmpty().startsWith('/') &&
                    uri.pathSegments.lastOrNull() != null
            }
            else -> {
                if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return false
                // Exactly two segments are required because the mapper reads them as type and
                // name.
                return !(uri.authority).isNullOrBlank() && uri.pathSegments.size == 2
            }
        }
    }

}
