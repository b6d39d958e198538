/*
 * Carries the text of an update notification as its single message field.
 */
package app.notification

data class UpdateNotificationEntity constructor(val message: String)
