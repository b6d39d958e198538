/*
 * Declares a String-valued ValidatedValue whose starting value defaults to empty text.
 */
package form.field

class TextField(validator: (token: String) -> Boolean, initialValue: String = "") : ValidatedValue<String>(validator, initialValue)
