/*
 * One history entry, holding the notification text, its creation time and its price.
 */
package app.cooperation

import app.notification3.NotificationText

data class OperationHistory(
    val text: NotificationText,
    val createdAt: String,
    val price: String
)
