/*
 * Turns a key of type T plus request Options into a cache-key string.
 */
package app.cache2

import request.Options

interface CacheKeyFactory<in T> {
    fun cacheKey(key: T, options: Options): String
}
