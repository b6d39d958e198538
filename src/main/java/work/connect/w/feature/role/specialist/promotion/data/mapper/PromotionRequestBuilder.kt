package work.connect.w.feature.role.specialist.promotion.data.mapper

import app.result2.Mapper
import mapping.mapList
import promotion2.PromotionEntity
import work.connect.w.feature.role.specialist.promotion.data.model.PromotionListModel

/**
 * The promotion list response to entities, in the server's order; no data gives an empty list.
 */
class PromotionRequestBuilder(
    private val promotionModelMapper: PromotionModelMapper,
) : Mapper<PromotionListModel, List<PromotionEntity>> {
    /**
     * orEmpty replaces a null data with an empty list before mapping, so the result is never null.
     * Each entry goes through the promotion mapper in turn.
     */
    override fun map(from: PromotionListModel): List<PromotionEntity> =
        from.data.orEmpty().mapList(promotionModelMapper)
}
