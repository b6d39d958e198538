/*
 * Exposes main and IO coroutine contexts behind an interface, so implementations choose them.
 */
package app.dispatchers

import kotlin.coroutines.CoroutineContext

interface DispatcherProvider {
    val mainDispatcher: CoroutineContext
    val ioDispatcher: CoroutineContext
}
