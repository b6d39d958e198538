package validation

import form.field.ValidationState

/**
 * True only for a field that passed validation (ValidState).
 */
fun ValidationState.isValid(): Boolean = this is ValidationState.ValidState
