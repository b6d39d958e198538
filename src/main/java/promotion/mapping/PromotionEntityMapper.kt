/*
 * Converts a promotion entity into the promotion UI model. Translations go through the injected
 * PhoneMapper, the type through PromotionTypeMapper, and each period price through
 * PeriodPricesEntityMapper. The image and background choices are made here from the URL and the
 * entity type.
 */
package promotion.mapping

import mapping.mapList
import app.phone.PhoneMapper
import app.result2.Mapper
import promotion.Promotion
import price.mapper.PeriodPricesEntityMapper
import promotion2.PromotionEntity
import work.connect.w.R
import work.connect.w.core.base.data.ImageVO
import work.connect.w.feature.role.specialist.promotion.common.domain.entity.PromotionTypeEntity

class PromotionEntityMapper(
    private val promotionTypeEntityMapper: PromotionTypeMapper,
    private val translatableEntityMapper: PhoneMapper,
    private val periodPricesEntityMapper: PeriodPricesEntityMapper
) : Mapper<PromotionEntity, Promotion> {

    /**
     * Maps one promotion entity to the UI model; absent texts become empty strings.
     */
    override fun map(item: PromotionEntity): Promotion {
        val id = item.id
        val nameTranslations = translatableEntityMapper.map(item.nameTranslations)
        val descriptionTranslations = translatableEntityMapper.map(item.descriptionTranslations)
        val extendedDescriptionTranslations = translatableEntityMapper.map(item.extendedDescriptionTranslations)
        // The type is read once and drives both the mapped UI type and the background image below.
        val type = item.type

        // A null periodPricesList wrapper or a null inner list yields an empty list rather than
        // null.
        return Promotion(
            id = id.orEmpty(),
            name = item.name.orEmpty(),
            description = item.description.orEmpty(),
            nameTranslations = nameTranslations,
            descriptionTranslations = descriptionTranslations,
            extendedDescriptionTranslations = extendedDescriptionTranslations,
            price = item.price,
            image = item.image.orEmpty(),
            imageUrl = if (item.imageUrl.isNullOrEmpty()) {
                // A null or empty URL shows the bundled ic_no_orders drawable instead of loading
                // an image.
                ImageVO.Resource(R.drawable.ic_no_orders)
            } else {
                ImageVO.Url(item.imageUrl)
            },
            type = promotionTypeEntityMapper.map(type),
            periodPricesList = item.periodPricesList?.periodPricesList.orEmpty().mapList(periodPricesEntityMapper),
            bought = item.bought,
            activatedAccounts = item.activatedAccounts,
            rate = item.rate,
            backgroundImage = when (type) {
                // This when has no else branch, so adding a PromotionTypeEntity value stops
                // compilation until it is handled here and in PromotionTypeMapper; BuyContact gets
                // 0 instead of a drawable id.
                PromotionTypeEntity.Top -> R.drawable.ic_top_search_promotion
                PromotionTypeEntity.TopCategory -> R.drawable.ic_top_category_promotion
                PromotionTypeEntity.BuyContact -> 0
                PromotionTypeEntity.BeautyName -> R.drawable.ic_highlighted_profile_promotion
            }

        )
    }
}
