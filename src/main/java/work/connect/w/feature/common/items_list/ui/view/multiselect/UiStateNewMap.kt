package work.connect.w.feature.common.items_list.ui.view.multiselect

import app.result2.UiState

/**
 * Maps the value of a Loaded state; Loading, Empty and Failed pass through unchanged.
 */
inline fun <T : Any, R : Any> UiState<T>.newMap(transform: (T) -> R): UiState<R> = when (this) {
    is UiState.Loaded -> UiState.Loaded(transform(value))
    is UiState.Failed -> this
    // Non-Loaded states carry no value, so transform never runs for them and they are returned as
    // they are.
    UiState.Loading -> UiState.Loading
    UiState.Empty -> UiState.Empty
}
