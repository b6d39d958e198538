/*
 * Bridges Android lifecycle events into Compose. On entering composition, an observer is added to
 * the current owner's lifecycle; on disposal, it is removed.
 */
package work.connect.w.feature.common.common_ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Calls onEvent with every lifecycle event of the current lifecycle owner while this is in the
 * composition.
 */
@Composable
fun actionOnLifecycleEvent(onEvent: (Lifecycle.Event) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // rememberUpdatedState lets the observer always call the latest onEvent without re-registering
    // when the lambda changes.
    val currentOnEvent by rememberUpdatedState(onEvent)
    // Keyed on the owner: if LocalLifecycleOwner changes, the observer moves from the old
    // lifecycle to the new one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> currentOnEvent(event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
