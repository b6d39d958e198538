/*
 * Holds one title per language field; each field is nullable.
 */
package app.translation

data class TranslatableTitleEntity(
    val en: String? = "",
    val ru: String? = "",
    val tr: String? = "",
)
