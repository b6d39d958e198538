package app.cache3

/** A map with softly held values that CacheFactory.newSoftMap makes. */
internal interface SoftMap<K, V>
