package work.connect.w.feature.role.specialist.promotion.data.model

import com.google.gson.annotations.SerializedName

/**
 * The list of promotion types; an absent "data" key leaves null.
 */
data class PromotionListModel(
    @SerializedName("data")
    val data: List<PromotionModel>? = null
)
