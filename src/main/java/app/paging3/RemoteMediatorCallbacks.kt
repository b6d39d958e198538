/*
 * Declares callbacks that receive paging state on load results, prepend and append, plus an
 * invalidation signal carrying no state.
 */
package app.paging3

import androidx.paging.LoadType

/**
 * Колбэки, получающие состояние пэйджинга.
 */
interface RemoteMediatorCallbacks<Key : Any, Value : Any> {
    fun onLoadResult(loadType: LoadType, state: PagingState<Key, Value>)
    fun onPrepend(state: PagingState<Key, Value>)
    fun onAppend(state: PagingState<Key, Value>)
    fun onInvalidate()
}
