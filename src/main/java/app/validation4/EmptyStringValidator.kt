package app.validation4

import contract.ValueValidator

/**
 * Declares no body, so it takes every member from ValueValidator as inherited.
 */
class EmptyStringValidator : ValueValidator<String>
