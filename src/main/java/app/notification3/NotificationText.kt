/*
 * Pairs a translatable text with a list of string values, defaulting to a fresh TranslatableText
 * and an empty list.
 */
package app.notification3

import app.locale.mapper.TranslatableText

data class NotificationText(
    val translatableText: TranslatableText = TranslatableText(),
    val values: List<String> = emptyList()
)
