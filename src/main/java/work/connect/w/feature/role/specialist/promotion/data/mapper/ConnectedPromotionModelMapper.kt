/*
 * Turns one purchase-history entry into a ConnectedPromotionEntity, and hands the nested promotion
 * to PromotionModelMapper.
 */
package work.connect.w.feature.role.specialist.promotion.data.mapper

import app.result2.Mapper
import promotion2.ConnectedPromotionEntity
import work.connect.w.feature.role.specialist.promotion.data.model.ConnectedPromotionModel

/**
 * One purchase-history entry to its entity; the bought promotion goes through the promotion mapper.
 */
class ConnectedPromotionModelMapper(
    private val promotionModelMapper: PromotionModelMapper,
) : Mapper<ConnectedPromotionModel, ConnectedPromotionEntity> {
    /**
     * The ids and dates are copied as they are. The promotion is mapped only when present and
     * otherwise stays null, and a missing isActive becomes false.
     */
    override fun map(from: ConnectedPromotionModel): ConnectedPromotionEntity = ConnectedPromotionEntity(
        userId = from.userId,
        id = from.id,
        promotionId = from.promotionId,
        startDate = from.startDate,
        endDate = from.endDate,
        promotion = from.promotion?.let { promotionModelMapper.map(it) },
        isActive = from.isActive ?: false,
    )
}
