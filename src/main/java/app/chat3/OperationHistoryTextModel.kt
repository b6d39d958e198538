/*
 * Gson-mapped history text: raw text, its translations and a values list, each field nullable with
 * a default.
 */
package app.chat3

import com.google.gson.annotations.SerializedName as b_2
import translation2.TranslatableModel

data class OperationHistoryTextModel(
    @b_2("text") val text: String? = null,
    @b_2("textTranslations") val textTranslations: TranslatableModel? = TranslatableModel(),
    @b_2("values") val values: List<String>? = emptyList()
)
