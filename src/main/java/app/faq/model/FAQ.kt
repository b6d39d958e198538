/*
 * Holds one FAQ entry: an id plus translatable title and description.
 */
package app.faq.model

import app.selection.TranslatableTitle as ProfileDetails

data class FAQ(
    val id: String,
    val titleTranslations: ProfileDetails,
    val descriptionTranslations: ProfileDetails
)
