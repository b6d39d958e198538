package app.validation6

import contract.ValueValidator

/** Validates a duration value. */
interface DurationValidator : ValueValidator<Long>
