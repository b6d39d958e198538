/*
 * Every read and housekeeping call reports an empty cache: get returns null, keys are empty, both
 * sizes are zero, and remove, trim and clear change nothing. Anything stored here can only be
 * found again through the delegate.
 */
package app.image.cache

import android.graphics.Bitmap
import app.ui.modifier.byteSize
import coil.memory.MemoryCache.Key
import coil.memory.MemoryCache.Value

// Holds nothing itself; every bitmap is passed straight to the delegate cache.
class DelegatingMemoryCache(private val delegate: StrongMemoryCache) : BitmapMemoryCache {

    override fun get(key: Key): Value? = null

    override fun trim(level: Int) = Unit

    override val size: Int get() = 0

    override val maxSize: Int get() = 0

    override val keys: Set<Key> get() = emptySet()

    override fun remove(key: Key): Boolean = false

    override fun clear() = Unit

    override fun put(key: Key, bitmap: Bitmap, extras: Map<String, Any>) {
        // The byte count is measured once here and passed along, so the delegate gets the bitmap's
        // size together with the bitmap.
        val size = byteSize(bitmap)
        delegate.put(key, bitmap, extras, size)
    }
}
