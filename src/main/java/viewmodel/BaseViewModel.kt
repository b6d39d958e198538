package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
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

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    val mainContext: CoroutineContext = dispatchers.mainDispatcher
    val ioContext: CoroutineContext = dispatchers.ioDispatcher
    val backgroundContext: CoroutineContext = dispatchers.ioDispatcher

    val navigationCommands = MutableSharedFlow<NavigationCommand>()
    val navigationFlow: SharedFlow<NavigationCommand> = navigationCommands.asSharedFlow()
}
