package app.user.model

/**
 * Every part defaults to an empty string, so Phone() means no phone.
 */
data class Phone(
    val number: String = "",
    val dialCode: String = "",
    val flag: String = "",
    val isoCode: String = "",
) {
    /** The country flag's image URL (same as [flag]). */
    val flagUrl: String get() = flag
}
