/*
 * ValueValidator narrowed to String, the contract MinLengthValidator implements.
 */
package app.validation5

import contract.ValueValidator

interface StringValidator : ValueValidator<String>
