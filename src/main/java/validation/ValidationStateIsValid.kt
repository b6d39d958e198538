package validation

import form.field.ValidationState

/**
 * Whether the text passed its validator (same as [isValid()][isValid]).
 */
val ValidationState.isValid: Boolean get() = this is ValidationState.ValidState
