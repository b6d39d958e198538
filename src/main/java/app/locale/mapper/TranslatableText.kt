/*
 * Text with optional en, tr and ru values, each defaulting to null.
 */
package app.locale.mapper

data class TranslatableText(
    val en: String? = null,
    val tr: String? = null,
    val ru: String? = null
)
