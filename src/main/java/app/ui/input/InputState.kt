/*
 * Keeps the current InputType in Compose MutableState, so reads of it can trigger recomposition,
 * and exposes its integer through ValueProvider.
 */
package app.ui.input

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class InputState (
    initialValue: Int,
    val onInputChanged: (InputType) -> Boolean
) : ValueProvider {
    val inputType: MutableState<InputType> = mutableStateOf(InputType(initialValue))
    /**
     * Reads through the mutable state, so it always reflects the most recently assigned InputType.
     */
    override fun value(): Int = inputType.value.value
}
