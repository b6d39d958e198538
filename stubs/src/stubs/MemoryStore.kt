// Part of the test stand-in for the app's backend (not the real server): its in-memory data.
package stubs

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * The stand-in's data, kept in memory for the life of one BackendStandIn. Handlers keep records in
 * named tables keyed by id; tables and ids are safe to use from the servers' threads.
 */
class MemoryStore {
    private val tables = ConcurrentHashMap<String, ConcurrentHashMap<String, Any>>()
    private val ids = AtomicLong()

    /** The table called [name], made empty on first use. Its values must not be null. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> table(name: String): MutableMap<String, T> =
        tables.computeIfAbsent(name) { ConcurrentHashMap() } as MutableMap<String, T>

    /** A new id, unique within this store: 1, 2, 3... */
    fun nextId(): Long = ids.incrementAndGet()

    fun clear() = tables.clear()
}
