package app.image.cache

import app.util.toImmutableMap
import coil.memory.MemoryCache
import coil.memory.MemoryCache.Key
import coil.memory.MemoryCache.Value

/**
 * A two-level memory cache composed of a primary and a secondary cache.
 * Reads check the primary first, then fall back to the secondary.
 * Writes go to the primary; trimming is applied to both levels.
 */
class FallbackMemoryCache(
    private val primary: BitmapMemoryCache,
    private val secondary: StrongMemoryCache,
) : MemoryCache {

    /**
     * When a key is in both levels, the primary's value wins.
     */
    override fun get(key: Key): Value? {
        // Prefer primary; fall back to secondary
        return primary.get(key) ?: secondary.get(key)
    }

    override fun set(key: Key, value: Value) {
        // Store copies of the extras maps in the primary cache
        primary.put(key.copy(extras = key.extras.toImmutableMap()), value.bitmap, value.extras.toImmutableMap())
    }

    // Size and capacity are the primary's; the secondary holds what the primary let go.
    override val size: Int get() = primary.size

    override val maxSize: Int get() = primary.maxSize

    override val keys: Set<Key> get() = primary.keys + secondary.keys

    override fun remove(key: Key): Boolean {
        val removedPrimary = primary.remove(key)
        val removedSecondary = secondary.remove(key)
        return removedPrimary || removedSecondary
    }

    override fun clear() {
        primary.clear()
        secondary.clear()
    }

    override fun trimMemory(level: Int) {
        // Apply trim to both levels
        primary.trim(level)
        // Primary goes first. A SizedMemoryCache primary hands evicted bitmaps to its delegate, so
        // a secondary trimmed afterwards can drop them too.
        secondary.trim(level)
    }
}
