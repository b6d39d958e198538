package viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import kotlinx.coroutines.flow.StateFlow

interface LoadingViewModel: DefaultLifecycleObserver {

    val isLoading: StateFlow<Boolean>
}
