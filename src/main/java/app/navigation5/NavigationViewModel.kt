package app.navigation5

import androidx.lifecycle.ViewModel
import app.dispatchers.DispatcherProvider
import app.metrics.BackgroundModifiers
import coroutines.CoroutineScope
import coroutines.Job
import flow.FlowEmitter
import flow.SharedEventFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import util.CollectionMapperUtils
import viewmodel.ModifierExt
import work.connect.w.core.navigation.command.NavigationCommand

open class NavigationViewModel(dispatchers: DispatcherProvider) : ViewModel() {

    /**
     * Both dispatchers are read once, when the ViewModel is constructed.
     */
    val backgroundContext: CoroutineContext = dispatchers.ioDispatcher
    val mainContext: CoroutineContext = dispatchers.mainDispatcher

    /**
     * Views collect from events, and commands are emitted through eventChannel.
     */
    val eventChannel: FlowEmitter<NavigationCommand> = BackgroundModifiers.createSharedFlow(extraBufferCapacity = 1)
    val events: SharedEventFlow<NavigationCommand> = CollectionMapperUtils.asReadOnly(eventChannel)

    /**
     * The job runs in this ViewModel's scope. The default empty context adds nothing to that
     * scope.
     */
    fun launchTask(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job = CollectionMapperUtils.launch(ModifierExt.scopeOf(this), context, block = block)
}
