package promotionui

import app.selection.ItemLabel
import promotion.model.PromotionTypeItem
import work.connect.w.common_enum_ui.ui.status.UserStatus
import work.connect.w.core.base.data.ImageVO

/**
 * One specialist card of the specialists search (built by PurchasedPromotionItemMapper from a
 * ServiceWithSpecialistEntity): the category, services and type of service as labels, the price range,
 * the last-online date as dd.MM.yyyy and the promotions the specialist bought.
 */
data class PromotionItemUi(
    val id: String,
    val avatar: ImageVO,
    val firstName: String,
    val lastName: String,
    val category: ItemLabel,
    val subcategories: List<ItemLabel>,
    val typeOfService: ItemLabel,
    val minCost: Int,
    val maxCost: Int,
    val description: String,
    val onlineDate: String,
    val status: UserStatus,
    val isFavorite: Boolean,
    val isPopular: Boolean,
    val promotions: List<PromotionTypeItem>,
    val isBeautyProfilePromotion: Boolean,
    val isTopCategoryPromotion: Boolean,
    val isTopPromotion: Boolean,
)
