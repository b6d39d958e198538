package app.paging3

import androidx.paging.ExperimentalPagingApi
import androidx.paging.RemoteMediator
import kotlinx.coroutines.flow.StateFlow

/**
 * API для управления [RemoteMediator].
 */
@OptIn(ExperimentalPagingApi::class)
internal interface RemoteMediatorController<Key : Any, Value : Any> : RemoteMediatorCallbacks<Key, Value> {

    /** Состояние [RemoteMediator] */
    val state: StateFlow<MediatorState>

    /** Инициализация, возвращает [RemoteMediator.InitializeAction] */
    suspend fun initialize(): RemoteMediator.InitializeAction
}
