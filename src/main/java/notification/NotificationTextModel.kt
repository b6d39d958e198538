/*
 * Holds a notification's message text, its optional translations and a list of values, each bound
 * to a JSON key for Gson.
 */
package notification

import com.google.gson.annotations.SerializedName
import translation2.TranslatableModel

data class NotificationTextModel(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("textTranslations")
    val textTranslations: TranslatableModel? = null,
    @SerializedName("values")
    val values: List<String>? = emptyList()
)
