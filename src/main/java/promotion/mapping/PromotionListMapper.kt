/*
 * Converts a list of promotion entities into promotion UI models by applying PromotionEntityMapper
 * through mapList.
 */
package promotion.mapping

import mapping.mapList
import app.result2.Mapper
import promotion.Promotion
import promotion2.PromotionEntity

class PromotionListMapper(
    private val promotionEntityMapper: PromotionEntityMapper
) : Mapper<List<PromotionEntity>, List<Promotion>> {

    override fun map(item: List<PromotionEntity>): List<Promotion> = item.mapList(promotionEntityMapper)
}
