/*
 * Looks up the typed value that belongs to a ValueHolder key.
 */
package ui.node

interface Resolver {

    fun <T> resolve(key: ValueHolder<T>): T
}
