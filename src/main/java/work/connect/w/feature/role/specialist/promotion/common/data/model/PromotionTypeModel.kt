/*
 * Data-layer promotion types for Gson. Each constant is read from and written as the upper snake
 * case name given in SerializedName.
 */
package work.connect.w.feature.role.specialist.promotion.common.data.model

import com.google.gson.annotations.SerializedName

enum class PromotionTypeModel {
    @SerializedName("BEAUTY_NAME") BeautyName,
    @SerializedName("TOP") Top,
    @SerializedName("TOP_CATEGORY") TopCategory,
    @SerializedName("BUY_CONTACT") BuyContact,
}
