package app.paging3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

/**
 * Область корутин, через которую значения отправляются в канал.
 */
interface ScopedPagingFlow<T : Any> : CoroutineScope, SendChannel<T> {
    /**
     * Runs the block when a signal arrives, suspending the caller until then.
     */
    suspend fun emitOnSignal(block: () -> Unit): Unit
}
