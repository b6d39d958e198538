package form.field

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

open class ValidatedValue<T>(
    val validator: (value: T) -> Boolean,
    value: T
) {
    private val mutableValue = MutableStateFlow(value)
    @get:JvmName("valueFlow")
    val value = mutableValue.asStateFlow()
    /**
     * Checked once at construction, so the initial value already has a valid flag.
     */
    var valid = validator.invoke(mutableValue.value)
    fun getValue(): T {
        return value.value
    }

    /**
     * valid is updated before the value is published, so observers of the state never see a stale
     * flag.
     */
    fun setValue(value: T) {
        valid = validator.invoke(value)
        mutableValue.value = value
    }

    /** The value as a flow (same as [value]). */
    val state: StateFlow<T> get() = value

    /** The current value (same as [getValue]). */
    fun current(): T = getValue()

    /** Writes a new value (same as [setValue]). */
    fun update(value: T) = setValue(value)

    /** Writes the selected value (same as [setValue]). */
    fun select(value: T) = setValue(value)

    companion object {
        /** The form some callers write: parser = the check, initialValue = the starting value. */
        operator fun <T> invoke(parser: (value: T) -> Boolean, initialValue: T): ValidatedValue<T> =
            ValidatedValue(validator = parser, value = initialValue)
    }
}
