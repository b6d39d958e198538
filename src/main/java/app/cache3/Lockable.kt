/*
 * Two-call locking contract; DefaultLock forwards both calls to a java Lock.
 */
package app.cache3

internal interface Lockable {
    fun lock()
    fun unlock()
}
