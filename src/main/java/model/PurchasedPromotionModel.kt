/*
 * Carries the promotion type from the JSON type key and gets value equality as a data class.
 */
package model

import com.google.gson.annotations.SerializedName as JsonField
import work.connect.w.feature.role.specialist.promotion.common.data.model.PromotionTypeModel

data class PurchasedPromotionModel(
    @JsonField("type") var type: PromotionTypeModel,
)
