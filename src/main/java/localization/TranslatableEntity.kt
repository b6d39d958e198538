/*
 * One text in English, Russian and Turkish; each field defaults to an empty string but may still
 * be set to null.
 */
package localization

data class TranslatableEntity(
    val en: String? = "",
    val ru: String? = "",
    val tr: String? = ""
)
