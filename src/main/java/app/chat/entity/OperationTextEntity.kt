package app.chat.entity

import localization.TranslatableEntity

/**
 * Represents the text content of an operation within a chat conversation.
 *
 * @property text The translatable entity representing the text content.
 * @property values The list of values associated with the text content.
 */
data class OperationTextEntity(
    val text: TranslatableEntity? = TranslatableEntity(),
    val values: List<String> = listOf()
)
