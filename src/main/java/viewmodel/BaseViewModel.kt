package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import work.connect.w.core.navigation.command.NavigationCommand
import kotlin.coroutines.CoroutineContext

/**
 * Base of the app's view models: a CoroutineScope bound to viewModelScope (so `launch { }` is
 * cancelled with the view model), the main and IO contexts from the DispatcherProvider, and a
 * stream of navigation commands for the screen to follow.
 */
abstract class BaseViewModel(
    dispatchers: DispatcherProvider,
) : ViewModel(), CoroutineScope {

    /**
     * This is read through on each access, so every launch joins viewModelScope's job and is
     * cancelled when the view model is cleared.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    val mainContext: CoroutineContext = dispatchers.mainDispatcher
    val ioContext: CoroutineContext = dispatchers.ioDispatcher
    /**
     * backgroundContext is the same IO dispatcher as ioContext.
     */
    val backgroundContext: CoroutineContext = dispatchers.ioDispatcher

    /**
     * There is no replay and no buffer. With no collector, an emitted command is dropped; with
     * one, emit waits until it is taken.
     */
    val navigationCommands = MutableSharedFlow<NavigationCommand>()
    /**
     * This is a read-only view for the screen; commands are emitted only through
     * navigationCommands.
     */
    val navigationFlow: SharedFlow<NavigationCommand> = navigationCommands.asSharedFlow()

    /** Starts [block] in this view model's scope on [context] (e.g. ioContext). */
    fun launchOn(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        launch(context, block = block)

    /** Starts [block] in this view model's scope on its default (main) context. */
    fun launchJob(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

    /** Starts [block] in this view model's scope on the IO context. */
    fun launchIO(block: suspend CoroutineScope.() -> Unit): Job = launch(ioContext, block = block)
}
