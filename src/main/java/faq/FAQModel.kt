package faq

import id.b_2
import translation2.TranslatableModel

/**
 * Every field may be null, so a FAQ entry can lack an id, a title or a description.
 */
data class FAQModel(
    @b_2(value = "_id")
    val id: String? = null,

    @b_2(value = "titleTranslations")
    val titleTranslations: TranslatableModel? = null,

    @b_2(value = "descriptionTranslations")
    val descriptionTranslations: TranslatableModel? = null,
)
