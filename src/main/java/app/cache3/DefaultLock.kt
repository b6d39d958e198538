/*
 * Adapts a java.util.concurrent Lock to Lockable, using a new ReentrantLock unless one is passed.
 */
package app.cache3

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

internal class DefaultLock(private val lock: Lock = ReentrantLock()) : Lockable {
    override fun lock() {
        lock.lock()
    }

    override fun unlock() {
        lock.unlock()
    }
}
