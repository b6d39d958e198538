package promotion.mapping

import mapping.mapList
import app.phone.PhoneMapper
import app.result2.Mapper
import promotion.Promotion
import promotion.period.PeriodPricesEntityMapper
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
     * Maps one promotion entity to the UI model; id also fills status and sku.
     */
    override fun map(item: PromotionEntity): Promotion {
        val id = item.id
        val nameTranslations = translatableEntityMapper.toEntity(item.nameTranslations)
        val descriptionTranslations = translatableEntityMapper.toEntity(item.descriptionTranslations)
        val extendedDescriptionTranslations = translatableEntityMapper.toEntity(item.extendedDescriptionTranslations)
        val type = item.type

        return Promotion(
            id = id,
            status = id,
            sku = id,
            nameTranslations = nameTranslations,
            descriptionTranslations = descriptionTranslations,
            extendedDescriptionTranslations = extendedDescriptionTranslations,
            price = item.price,
            image = item.image,
            imageVO = if (item.imageUrl.isEmpty()) {
                ImageVO.Resource(R.drawable.ic_no_orders)
            } else {
                ImageVO.Url(item.imageUrl)
            },
            type = promotionTypeEntityMapper.map(type),
            prices = item.periodPrices.list.mapList(periodPricesEntityMapper),
            testCount = item.bought,
            todayTestCount = item.activatedAccounts,
            version = item.rate,
            typeRes = when (type) {
                PromotionTypeEntity.Top -> R.drawable.ic_top_search_promotion
                PromotionTypeEntity.TopCategory -> R.drawable.ic_top_category_promotion
                // BuyContact has no icon and gets resource id 0, so the view must not load it as a
                // drawable.
                PromotionTypeEntity.BuyContact -> 0
                PromotionTypeEntity.BeautyName -> R.drawable.ic_highlighted_profile_promotion
            }

        )
    }
}
