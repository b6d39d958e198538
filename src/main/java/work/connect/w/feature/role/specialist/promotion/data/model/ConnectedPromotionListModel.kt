package work.connect.w.feature.role.specialist.promotion.data.model

import com.google.gson.annotations.SerializedName

/**
 * The purchase history page; an absent "data" key leaves null.
 */
data class ConnectedPromotionListModel(
    @SerializedName("data")
    val data: List<ConnectedPromotionModel>? = null
)
