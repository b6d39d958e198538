package pricevalidation

import contract.ValueValidator

/**
 * A fixed price is optional: empty or 0 passes, otherwise it must be a whole number within the
 * price range the order screens offer (1..50 000).
 */
class FixPriceValidator : ValueValidator<String> {
    override fun isValid(value: String): Boolean =
        if (value.isEmpty() || value.toIntOrNull() == 0) {
            true
        } else {
            // Text that is not a whole number, such as "1.5", gives null and fails here, as do
            // "-5" and "50001".
            value.toIntOrNull() in (1..50_000)
        }
}
