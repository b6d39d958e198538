package form.field

import kotlinx.coroutines.flow.MutableStateFlow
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
}
