package work.connect.w.feature.role.specialist.promotion.data.model

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a promotion action; only a message.
 */
data class PromotionResponseModel(
    @SerializedName("message")
    val message: String? = null
)
