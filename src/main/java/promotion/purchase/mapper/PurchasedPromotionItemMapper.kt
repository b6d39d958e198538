/*
 * Turns one specialist entity and its promotions into a PromotionItemUi row. The promotions are
 * mapped once, and that single list both fills the item and sets the three promotion flags.
 * Position and notable place go through the injected ProfileEntityMapper and fall back to an empty
 * ItemLabel when null. The avatar falls back to a gender image when there is no URL, and the
 * last-online timestamp is reformatted for display.
 */
package promotion.purchase.mapper

import app.gender.ui.toImageResource
import app.result2.Mapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import mapping.mapList
import mapping.mapItem as mapToItem
import app.selection.ItemLabel
import app.selection.TranslatableTitle as ProfileDetails
import app.mapper7.ProfileEntityMapper
import promotion.mapper.PromotionItemMapper
import service.specialist.ServiceWithSpecialistEntity as PromotionItemEntity
import promotionui.PromotionItemUi
import promotion.model.PromotionTypeItem
import work.connect.w.common_enum_ui.ui.status.UserStatus
import work.connect.w.core.base.data.ImageVO
import work.connect.w.feature.role.specialist.promotion.common.ui.data.PromotionType

class PurchasedPromotionItemMapper(
    private val itemMapper: ProfileEntityMapper,
    private val purchasedPromotionEntityMapper: PromotionItemMapper,
) : Mapper<PromotionItemEntity, PromotionItemUi> {
    override fun map(from: PromotionItemEntity): PromotionItemUi {
        val promotions = from.promotions.mapList(purchasedPromotionEntityMapper)
        return PromotionItemUi(
            categoryName = from.categoryName,
            avatar = if (from.avatarUrl.isBlank()) {
                from.gender.toImageResource()
            } else {
                ImageVO.Url(from.avatarUrl)
            },
            name = from.name,
            experience = from.experience,
            position = from.position?.mapToItem(itemMapper) ?: ItemLabel("", "", ProfileDetails()),
            positions = from.positions.mapList(itemMapper),
            notablePlace = from.notablePlace?.mapToItem(itemMapper) ?: ItemLabel("", "", ProfileDetails()),
            positionsCount = from.positionsCount,
            otherRegionsCount = from.otherRegionsCount,
            country = from.country,
            onlineDate = try {
                // The input pattern of year-month-day plus time is rewritten as day.month.year,
                // and the time is dropped. Any parse failure gives an empty string instead of
                // failing the whole mapping.
                val locale = Locale("ru")
                val originalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                val targetFormat = SimpleDateFormat("dd.MM.yyyy", locale)
                val date: Date = originalFormat.parse(from.lastOnlineDate)
                targetFormat.format(date)
            } catch (e: Exception) {
                ""
            },
            status = if (from.isOnline) {
                UserStatus.ONLINE
            } else {
                UserStatus.OFFLINE
            },
            isFavorite = from.isFavorite,
            isVerified = from.isVerified,
            promotions = promotions,
            isBeautyProfilePromotion = promotions.contains(PromotionTypeItem(PromotionType.BeautyName)),
            isTopCategoryPromotion = promotions.contains(PromotionTypeItem(PromotionType.TopCategory)),
            isTopPromotion = promotions.contains(PromotionTypeItem(PromotionType.Top))
        )
    }
}
