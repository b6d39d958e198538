package work.connect.w.feature.common.user.info.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * The LiveData's value as Compose state, observed while the composition's lifecycle owner is active
 * (the runtime-livedata artifact is not available to this build).
 */
@Composable
internal fun <T> LiveData<T>.observeAsState(): State<T?> {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Seeded with the current value so the first frame shows it before the observer fires;
    // remember(this) reseeds it for another LiveData.
    val state = remember(this) { mutableStateOf(value) }
    // Keyed on both the LiveData and the owner; onDispose removes the old observer before a new
    // one is added.
    DisposableEffect(this, lifecycleOwner) {
        val observer = Observer<T> { state.value = it }
        observe(lifecycleOwner, observer)
        onDispose { removeObserver(observer) }
    }
    return state
}
