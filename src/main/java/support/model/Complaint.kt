/*
 * Holds a complaint's translatable text paired with its string id.
 */
package support.model

import app.locale.mapper.TranslatableText

data class Complaint(
    val text: TranslatableText,
    val id: String
)
