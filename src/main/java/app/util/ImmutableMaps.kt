package app.util

import java.util.Collections

/** A read-only copy of this map: later changes to the original don't show in it (FallbackMemoryCache stores these). */
fun <K, V> Map<K, V>.toImmutableMap(): Map<K, V> = when (size) {
    0 -> emptyMap()
    // One entry is copied into a singleton map, avoiding a LinkedHashMap allocation.
    1 -> entries.first().let { (key, value) -> Collections.singletonMap(key, value) }
    else -> Collections.unmodifiableMap(LinkedHashMap(this))
}
