/*
 * Fixes ValueValidator to String so string checks share one type.
 */
package phone

import contract.ValueValidator

interface StringValidator : ValueValidator<String>
