/*
 * Builds a file's cache key from its path, appending ":" and lastModified() when useLastModified
 * is set.
 */
package app.cache2

import request.Options
import java.io.File

class FileKeyFactory(val useLastModified: Boolean) : CacheKeyFactory<File> {
    override fun cacheKey(key: File, options: Options): String {
        return if (useLastModified) "${key.path}:${key.lastModified()}" else key.path
    }
}
