package app.validation4

import contract.ValueValidator

/**
 * Valid when the text is not empty; isInvalid is inherited from ValueValidator.
 */
class EmptyStringValidator : ValueValidator<String> {
    override fun isValid(value: String): Boolean = value.isNotEmpty()
}
