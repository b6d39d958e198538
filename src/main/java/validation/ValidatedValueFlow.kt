package validation

import form.field.ValidatedValue
import kotlinx.coroutines.flow.Flow

/**
 * Whether the field's value passes its validator, as a flow (same as [isValidFlow]).
 */
val <T> ValidatedValue<T>.flow: Flow<Boolean> get() = isValidFlow(this)
