package form

import form.field.TextField

/**
 * A text value that starts empty and is checked by [validator].
 */
fun OptionalTextFormField(
    validator: (text: String) -> Boolean,
): TextField = TextField(validator)
