package work.connect.w.feature.role.specialist.promotion.data.model

import app.pricing.PeriodPricesModel
import com.google.gson.annotations.SerializedName
import translation2.TranslatableModel
import work.connect.w.feature.role.specialist.promotion.common.data.model.PromotionTypeModel

/**
 * One promotion type as the server sends it; every field but the type may be absent.
 */
data class PromotionModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("nameTranslations")
    val nameTranslations: TranslatableModel? = null,
    @SerializedName("descriptionTranslations")
    val descriptionTranslations: TranslatableModel? = null,
    @SerializedName("extendedDescriptionTranslations")
    val extendedDescriptionTranslations: TranslatableModel? = null,
    @SerializedName("price")
    val price: Int? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("type")
    val type: PromotionTypeModel,
    @SerializedName("periodPrices")
    val periodPrices: PeriodPricesModel? = null,
    @SerializedName("activatedAccounts")
    val activatedAccounts: Int? = null,
    @SerializedName("rate")
    val rate: Int? = null,
    @SerializedName("bought")
    val bought: Int? = null,
)
