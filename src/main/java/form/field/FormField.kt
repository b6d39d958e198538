package form.field

import kotlinx.coroutines.flow.StateFlow
import nav.NavGraphHelper

class FormField(
    private val limit: Int = 0,
    required: Boolean,
    private val isValidValidator: (text: String) -> Boolean
) {

    private val state = NavGraphHelper
        .createState<ValidationState>(ValidationState.EmptyState.EMPTY)
    val stateFlow: StateFlow<ValidationState> = state

    /**
     * Every assignment recomputes the state: null or empty gives EMPTY, otherwise the validator
     * picks ValidState or InvalidState.
     */
    var text: String? = null
        set(value) {
            field = value
            state.value = if (value == null) ValidationState.EmptyState.EMPTY
            else {
                if (value.isEmpty()) ValidationState.EmptyState.EMPTY
                else if (isValidValidator.invoke(value)) {
                    ValidationState.ValidState(value)
                } else {
                    // errorCode is filled with limit, which is 0 by default.
                    ValidationState.InvalidState(value, limit)
                }
            }
        }
}
