/*
 * Wraps one required eventType string for JSON and is visible only within its module.
 */
package app.order.model

import com.google.gson.annotations.SerializedName as JsonField

internal data class EventTypeModel(@JsonField("eventType") val eventType: String)
