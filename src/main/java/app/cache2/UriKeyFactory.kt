/*
 * Builds URI cache keys; android.resource URIs also carry the night-mode bits of the current
 * configuration, so light and dark variants are cached separately.
 */
package app.cache2

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import request.Options

class UriKeyFactory : CacheKeyFactory<Uri> {
    override fun cacheKey(uri: Uri, options: Options): String {
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "${uri}-${options.context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)}"
        } else {
            uri.toString()
        }
    }
}
