/*
 * Declares one factory for the cache building blocks: basic and soft maps, maps that compute
 * missing entries through a loader, lazy values with a default or fallback, and value suppliers.
 */
package app.cache3

internal interface CacheFactory {
    fun <K, V> newMap(): BasicMap<K, V>
    fun <K, V> newSoftMap(): SoftMap<K, V>
    fun <K, V> newLoadingMap(loader: (K) -> V): ValueMapper<K, V>
    fun <T> newLazyWithDefault(
        initializer: () -> T,
        defaultValue: T,
    ): LazyValue<T>

    fun <K, V> newLoadingValueMap(loader: (K) -> V): KeyMapper<K, V>
    fun <T> newFallbackLazy(
        initializer: () -> T,
        fallback: (Boolean) -> T,
        onComputed: (T) -> Unit,
    ): LazyValue<T>

    fun <T> newLazy(initializer: () -> T): LazyValue<T>
    fun <T> newValueSupplier(initializer: () -> T): ValueSupplier<T>
}
