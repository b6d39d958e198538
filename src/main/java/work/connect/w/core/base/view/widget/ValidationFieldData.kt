package work.connect.w.core.base.view.widget

import form.field.ValidationState
import kotlinx.coroutines.flow.StateFlow

/**
 * A form field's settings under the names some forms give them: [value] is the field's validation
 * state, [label] the title above it, [placeholder] the hint inside it, [onValueChange] gets every
 * edit and [onDone] the keyboard's done action.
 */
fun ValidationFieldData(
    value: StateFlow<ValidationState>,
    label: String?,
    placeholder: String = "",
    onValueChange: (String) -> Unit,
    onDone: () -> Unit = {},
): FieldState = FieldState(
    fieldState = value,
    primaryHint = label,
    internalHint = placeholder,
    onTextChanged = onValueChange,
    onImeClicked = onDone,
)
