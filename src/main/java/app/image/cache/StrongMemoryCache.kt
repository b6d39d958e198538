package app.image.cache

import android.graphics.Bitmap
import coil.memory.MemoryCache.Key
import coil.memory.MemoryCache.Value

/** The backup level the bitmap caches hand bitmaps to, with each bitmap's size in bytes. */
interface StrongMemoryCache {
    /**
     * put receives each bitmap's size in bytes from its caller, along with the bitmap and extras.
     */
    fun get(key: Key): Value?
    fun put(key: Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int)
    fun trim(level: Int)
    val keys: Set<Key>
    /** True when [key] was held here. */
    fun remove(key: Key): Boolean
    fun clear()
}
