/*
 * Message text in several languages plus a list of values that defaults to empty.
 */
package notification2

import localization.TranslatableEntity

data class NotificationTextEntity(
    val text: TranslatableEntity? = TranslatableEntity(),
    val values: List<String> = listOf()
)
