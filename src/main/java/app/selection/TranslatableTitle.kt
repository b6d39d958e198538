/*
 * Holds three optional strings, en, tr and ru, each null by default.
 */
package app.selection

data class TranslatableTitle(
    val en: String? = null,
    val tr: String? = null,
    val ru: String? = null
)
