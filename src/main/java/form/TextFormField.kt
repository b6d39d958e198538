package form

import form.field.FormField

/**
 * A text field checked by [validator]; [errorId] is the message shown while the text is invalid.
 */
fun TextFormField(
    validator: (text: String) -> Boolean,
    errorId: Int = 0,
): FormField = FormField(errorMessageId = errorId, isValidValidator = validator)
