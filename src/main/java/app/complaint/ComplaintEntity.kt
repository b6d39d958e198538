/*
 * Pairs a complaint id with its text held as a TranslatableEntity.
 */
package app.complaint

import localization.TranslatableEntity

data class ComplaintEntity(
    val text: TranslatableEntity,
    val id: String,
)
