/*
 * One FAQ entry: an id plus a translatable title and a translatable description.
 */
package faq2

import app.translation.TranslatableTitleEntity as TranslatableTitle

data class FAQEntity(
    val id: String,
    val titleTranslations: TranslatableTitle,
    val descriptionTranslations: TranslatableTitle
)
