/*
 * Sealed base that wraps a supplier of T; SimpleHolder is one subclass.
 */
package ui.node

sealed class ValueHolder<T>(val source: () -> T)
