/*
 * Function type from P to R, returned by newLoadingMap.
 */
package app.cache3

internal interface ValueMapper<P, R> : (P) -> R
