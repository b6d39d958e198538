/*
 * Supplies the standard coroutine Main and IO dispatchers, and each getter reads them afresh on
 * every access.
 */
package app.dispatchers

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

object DefaultDispatcherProvider : DispatcherProvider {
    override val mainDispatcher: CoroutineContext get() = Dispatchers.Main
    override val ioDispatcher: CoroutineContext get() = Dispatchers.IO
}
