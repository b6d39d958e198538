package work.connect.w.feature.role.specialist.promotion.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One bought promotion of the user (an entry of the purchase history).
 */
data class ConnectedPromotionModel(
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("promotionId")
    val promotionId: String? = null,
    @SerializedName("startDate")
    val startDate: Date? = null,
    @SerializedName("endDate")
    val endDate: Date? = null,
    @SerializedName("promotion")
    val promotion: PromotionModel? = null,
    @SerializedName("isActive")
    val isActive: Boolean? = null,
)
