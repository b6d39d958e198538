package phone2

/**
 * Only the number is required; dial code, flag and ISO code default to empty strings, the id to
 * dial code plus number.
 */
data class PhoneEntity(
    val number: String,
    val dialCode: String = "",
    val flag: String = "",
    val isoCode: String = "",
    val id: String = dialCode + number
)
