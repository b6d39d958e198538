/*
 * Base ViewModel that gives subclasses the IO and main coroutine contexts, a stream of navigation
 * commands and a helper that launches work tied to the ViewModel's lifetime. Commands are emitted
 * into eventChannel, and observers collect them from events.
 */
package app.navigation5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import work.connect.w.core.navigation.command.NavigationCommand

open class NavigationViewModel(dispatchers: DispatcherProvider) : ViewModel() {

    val backgroundContext: CoroutineContext = dispatchers.ioDispatcher
    val mainContext: CoroutineContext = dispatchers.mainDispatcher

    /**
     * There is no replay, so a command emitted while nobody collects is lost. The one extra buffer
     * slot lets tryEmit succeed while one command is still pending.
     */
    val eventChannel: MutableSharedFlow<NavigationCommand> = MutableSharedFlow(extraBufferCapacity = 1)
    val events: SharedFlow<NavigationCommand> = eventChannel.asSharedFlow()

    /**
     * The job runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    fun launchTask(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(context, block = block)
}
