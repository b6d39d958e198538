package validation

import form.field.ValidatedValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Emits whether the field's current value passes its validator, again after every change.
 */
fun <T> isValidFlow(field: ValidatedValue<T>): Flow<Boolean> = field.value.map { field.validator(it) }
