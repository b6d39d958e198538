package promotionui

import app.selection.ItemLabel
import promotion.model.PromotionTypeItem
import work.connect.w.common_enum_ui.ui.status.UserStatus
import work.connect.w.core.base.data.ImageVO

/**
 * One specialist card of the specialists search, built by PurchasedPromotionItemMapper from a
 * ServiceWithSpecialistEntity: categoryName = the specialist's id, name/experience = first/last name,
 * position = category, positions = services, notablePlace = type of service, positionsCount/
 * otherRegionsCount = lowest/highest price, country = description, onlineDate = last seen (dd.MM.yyyy),
 * isVerified = popular, and the promotions the specialist bought.
 */
data class PromotionItemUi(
    val categoryName: String,
    val avatar: ImageVO,
    val name: String,
    val experience: String,
    val position: ItemLabel,
    val positions: List<ItemLabel>,
    val notablePlace: ItemLabel,
    val positionsCount: Int,
    val otherRegionsCount: Int,
    val country: String,
    val onlineDate: String,
    val status: UserStatus,
    val isFavorite: Boolean,
    val isVerified: Boolean,
    val promotions: List<PromotionTypeItem>,
    val isBeautyProfilePromotion: Boolean,
    val isTopCategoryPromotion: Boolean,
    val isTopPromotion: Boolean,
)
