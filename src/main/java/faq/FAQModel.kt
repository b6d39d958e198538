/*
 * Gson-mapped FAQ entry with its "_id" plus a translatable title and description; every field may
 * be null.
 */
package faq

import com.google.gson.annotations.SerializedName
import translation2.TranslatableModel

data class FAQModel(
    @SerializedName(value = "_id")
    val id: String? = null,

    @SerializedName(value = "titleTranslations")
    val titleTranslations: TranslatableModel? = null,

    @SerializedName(value = "descriptionTranslations")
    val descriptionTranslations: TranslatableModel? = null,
)
