package form.field

import nav.NavGraphHelper
import util.CollectionMapperUtils

open class ValidatedValue<T>(
    val validator: (value: T) -> Boolean,
    value: T
) {
    private val mutableValue = NavGraphHelper.createState(value)
    private val value = CollectionMapperUtils.asStateFlow(mutableValue)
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
