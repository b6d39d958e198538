package connectivity

import kotlinx.coroutines.flow.StateFlow
import viewmodel.LoadingViewModel

/**
 * Tracks whether a network that really reaches the internet is available; follows the lifecycle
 * it observes (callbacks are registered in onCreate and removed in onDestroy).
 */
interface InternetConnectionManager : LoadingViewModel {

    val isConnected: StateFlow<Boolean>

    /**
     * Reports isConnected as the loading state, so loading is true exactly while connected.
     */
    override val isLoading: StateFlow<Boolean>
        get() = isConnected
}
