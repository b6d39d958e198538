package app.paging3

import androidx.paging.PageEvent
import kotlinx.coroutines.flow.Flow

/**
 * Связывает [Flow] с событиями пагинации и их получателя.
 * @param flow [Flow] с событиями пэйджинга
 * @param receiver получатель событий
 */
class PagingEventHolder<T>(
    @JvmField val flow: Flow<PageEvent<T>>,
    @JvmField val receiver: PagingEventReceiver
) {

    /**
     * The shared no-op receiver is stateless, so one instance can serve every holder that needs no
     * event handling.
     */
    companion object {
        /** Получатель-заглушка, который ничего не делает */
        @JvmField
        val NO_OP_RECEIVER = object : PagingEventReceiver {
            override fun onNothing() = Unit
            override fun onEvent(event: LoadEvent) = Unit
        }
    }
}
