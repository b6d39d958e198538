package app.marker

import contract.ValueValidator

/**
 * Declares no members, so all behaviour comes from ValueValidator defaults for String.
 */
class StringSupplier : ValueValidator<String>
