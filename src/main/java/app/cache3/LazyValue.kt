/*
 * No-argument function returning T, produced by the factory's lazy methods.
 */
package app.cache3

internal interface LazyValue<T> : () -> T
