package app.image.cache

import android.graphics.Bitmap
import coil.memory.MemoryCache.Key
import coil.memory.MemoryCache.Value

/** The first level of FallbackMemoryCache: holds bitmaps by key (or hands them on), trims on memory pressure. */
interface BitmapMemoryCache {
    /**
     * Unlike StrongMemoryCache.put, put here gets no byte count, so any size kept at this level
     * comes from the bitmap.
     */
    fun get(key: Key): Value?
    fun put(key: Key, bitmap: Bitmap, extras: Map<String, Any>)
    fun trim(level: Int)
    /** Bytes held now, and the most this level may hold. */
    val size: Int
    val maxSize: Int
    val keys: Set<Key>
    /** True when [key] was held here. */
    fun remove(key: Key): Boolean
    fun clear()
}
