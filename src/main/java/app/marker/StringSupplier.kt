package app.marker

import contract.ValueValidator

/**
 * Valid when the text is not empty (as EmptyStringValidator); isInvalid is inherited from ValueValidator.
 */
class StringSupplier : ValueValidator<String> {
    override fun isValid(value: String): Boolean = value.isNotEmpty()
}
