/*
 * Pairs translatable text with value strings. The text defaults to an empty TranslatableEntity,
 * but it may be null.
 */
package app.chat.model

import localization.TranslatableEntity

data class OperationTextEntity(
    val text: TranslatableEntity? = TranslatableEntity(),
    val values: List<String> = listOf()
)
