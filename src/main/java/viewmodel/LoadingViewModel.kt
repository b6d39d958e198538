/*
 * A lifecycle observer exposing a loading StateFlow; observeLoading returns that same flow by
 * default.
 */
package viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface LoadingViewModel: DefaultLifecycleObserver {

    val isLoading: StateFlow<Boolean>

    fun observeLoading(): Flow<Boolean> = isLoading
}
