package form.field

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

class FormField(
    private val errorMessageId: Int = 0,
    required: Boolean = true,
    private val isValidValidator: (text: String) -> Boolean
) {
    /** The form some callers write: error = message id shown when invalid, validator = the check. */
    constructor(error: Int, validator: (text: String) -> Boolean) : this(errorMessageId = error, isValidValidator = validator)

    val state = MutableStateFlow<ValidationState>(ValidationState.EmptyState.EMPTY)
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
                    // errorCode is filled with errorMessageId, which is 0 by default.
                    ValidationState.InvalidState(value, errorMessageId)
                }
            }
        }

    @JvmName("setTextValue")
    fun setText(value: String?) {
        text = value
    }

    /** The current text (same as [text]); assigning it sets the text and revalidates. */
    var value: String?
        get() = text
        set(v) {
            text = v
        }

    /** Sets the text and revalidates (same as [setText]). */
    fun update(value: String?) {
        text = value
    }
}
