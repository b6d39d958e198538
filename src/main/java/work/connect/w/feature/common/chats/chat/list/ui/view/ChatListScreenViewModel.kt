/*
 * Gives the screen a searchable, paged chat list, where each new query replaces the previous
 * paging stream. That stream runs on the io context, is cached in the view model scope and is held
 * as a state flow. On creation, it also starts collecting chat update events and logs each one.
 */
package work.connect.w.feature.common.chats.chat.list.ui.view

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.chat.model2.ChatItem
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel
import work.connect.w.core.base.util.extenstions.simpleClassName
import work.connect.w.feature.common.chats.chat.list.ui.data.source.ChatListEventRepository

class ChatListScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    val chatListEventRepository: ChatListEventRepository,
) : BaseViewModel(coroutineContextProvider) {
    /**
     * Assigning a new value here restarts paging, and the initial query is the empty string.
     */
    val queryFlow: MutableStateFlow<String> = MutableStateFlow("")
    val query: StateFlow<String> = queryFlow.asStateFlow()
    /**
     * flatMapLatest cancels the old query's stream when a new query arrives, and cachedIn keeps
     * loaded pages for later collectors. Eagerly starts collecting at construction and shows empty
     * data until the first page loads.
     */
    val pagingData: StateFlow<PagingData<ChatItem>> =
        queryFlow.flatMapLatest { query -> chatListEventRepository.pagingMediator(query) }
            .flowOn(ioContext)
            .cachedIn(viewModelScope)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = PagingData.empty(),
            )

    init {
        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled, so updates keep arriving while
            // the view model lives.
            chatListEventRepository.listenChatUpdates().collect {
                Log.d(simpleClassName(), "listenChatUpdates collect: $this")
            }
        }
    }
}
