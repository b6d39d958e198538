package app.cache3

/** A map CacheFactory.newMap makes. */
internal interface BasicMap<K, V>
