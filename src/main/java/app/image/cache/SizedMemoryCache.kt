package app.image.cache

import android.graphics.Bitmap
import androidx.collection.LruCache
import app.ui.modifier.byteSize
import coil.memory.MemoryCache.Key
import coil.memory.MemoryCache.Value

/**
 * A memory cache that can hold a limited number of bytes.
 * Values that fail to fit here, and entries removed from here, are passed to a backup cache.
 */
class SizedMemoryCache(
    maxSize: Int,
    private val delegate: StrongMemoryCache
) : BitmapMemoryCache {

    // Entries that leave this cache are transferred to the backup cache.
    private val lruCache = object : LruCache<Key, CachedBitmap>(maxSize) {
        override fun sizeOf(key: Key, value: CachedBitmap): Int = value.size

        override fun entryRemoved(
            evicted: Boolean,
            key: Key,
            oldValue: CachedBitmap,
            newValue: CachedBitmap?
        ) {
            // This runs on eviction, remove and replacement alike, so even an overwritten bitmap
            // is passed to the delegate.
            delegate.put(key, oldValue.bitmap, oldValue.extras, oldValue.size)
        }
    }

    override fun get(key: Key): Value? {
        return lruCache.get(key)?.let { Value(it.bitmap, it.extras) }
    }

    override fun trim(level: Int) {
        // trimToSize(-1) empties the cache. Levels 10..19 halve the bytes held, e.g. 80 becomes
        // 40, and other levels change nothing.
        when {
            // Level 40 and above: evict all
            level >= 40 -> lruCache.trimToSize(-1)
            // Levels 10..19: evict half of the cache
            level in 10 until 20 ->
                lruCache.trimToSize(lruCache.size() / 2)
        }
    }

    override fun put(key: Key, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = byteSize(bitmap)
        // Example: with maxSize 100, a 120-byte bitmap bypasses this cache.
        if (size <= lruCache.maxSize()) {
            lruCache.put(key, CachedBitmap(bitmap, extras, size))
        } else {
            // This removes any older copy so it can't be served here. Its entryRemoved reaches the
            // delegate before the new bitmap does.
            lruCache.remove(key)
            delegate.put(key, bitmap, extras, size)
        }
    }

    override val size: Int get() = lruCache.size()

    override val maxSize: Int get() = lruCache.maxSize()

    override val keys: Set<Key> get() = lruCache.snapshot().keys

    // Removed entries go to the delegate as well (entryRemoved), as evicted ones do.
    override fun remove(key: Key): Boolean = lruCache.remove(key) != null

    override fun clear() = lruCache.evictAll()

    private class CachedBitmap(val bitmap: Bitmap, val extras: Map<String, Any>, val size: Int)
}
