package app.payment

import id.JsonField

/**
 * Property id maps to JSON key "userId"; renaming the property keeps the wire name.
 */
data class SpecialistIdModel(
    @JsonField("userId")
    val id: String
)
