/*
 * Turns a server PromotionModel into a PromotionEntity. It fills in defaults for absent numbers
 * and sends the type, period prices and translations through their own mappers.
 */
package work.connect.w.feature.role.specialist.promotion.data.mapper

import app.pricing.mapping.PriceListMapper
import app.promotion.PromotionTypeMapper
import app.result2.Mapper
import app.translation.map.TranslatableTitleDtoMapper
import promotion2.PromotionEntity
import work.connect.w.feature.role.specialist.promotion.data.model.PromotionModel

/**
 * Server promotion to entity; absent counts become 0, absent translations empty ones.
 */
class PromotionModelMapper(
    private val promotionTypeMapper: PromotionTypeMapper,
    private val periodPricesMapper: PriceListMapper,
    private val detailMapper: TranslatableTitleDtoMapper,
) : Mapper<PromotionModel, PromotionEntity> {
    /**
     * price, activatedAccounts, rate and bought fall back to 0. For example, price null with
     * bought 3 gives price 0 and bought 3. periodPrices stays null when absent. type is not
     * nullable in the model, so it is always mapped, and each translation field goes to
     * detailMapper whether or not it is null.
     */
    override fun map(from: PromotionModel): PromotionEntity = PromotionEntity(
        id = from.id,
        name = from.name,
        description = from.description,
        nameTranslations = detailMapper.toTitleModel(from.nameTranslations),
        descriptionTranslations = detailMapper.toTitleModel(from.descriptionTranslations),
        extendedDescriptionTranslations = detailMapper.toTitleModel(from.extendedDescriptionTranslations),
        price = from.price ?: 0,
        image = from.image,
        imageUrl = from.imageUrl,
        type = promotionTypeMapper.map(from.type),
        periodPricesList = from.periodPrices?.let { periodPricesMapper.map(it) },
        activatedAccounts = from.activatedAccounts ?: 0,
        rate = from.rate ?: 0,
        bought = from.bought ?: 0,
    )
}
