/*
 * Gson-mapped operation text: raw text, translations and values; textTranslations defaults to an
 * empty TranslatableModel, values to an empty list.
 */
package app.chat3

import com.google.gson.annotations.SerializedName as b_2
import translation2.TranslatableModel

data class OperationTextModel(
    @b_2("text") val text: String? = null,
    @b_2("textTranslations") val textTranslations: TranslatableModel? = TranslatableModel(),
    @b_2("values") val values: List<String>? = emptyList()
)
