/*
 * Gson-mapped per-language strings for en, ru and tr; each is also read from its uppercase key.
 */
package translation2

import com.google.gson.annotations.SerializedName

data class TranslatableModel(
    @SerializedName(value = "en", alternate = ["EN"])
    val en: String? = "",

    @SerializedName(value = "ru", alternate = ["RU"])
    val ru: String? = "",

    @SerializedName(value = "tr", alternate = ["TR"])
    val tr: String? = "",
)
