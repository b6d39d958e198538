/*
 * Pairs translatable text with a list of string values; both have defaults, so Operation() needs
 * no arguments.
 */
package app.chat.model2

import app.locale.mapper.TranslatableText

data class Operation(
    val text: TranslatableText = TranslatableText(),
    val values: List<String> = emptyList()
)
