package app.age

import id.JsonField

/**
 * Field names come from the JsonField keys "from" and "to", not from the Kotlin property names.
 */
data class AgeModel (
    @JsonField("from") val from: Int,
    @JsonField("to") val to: Int,
)
