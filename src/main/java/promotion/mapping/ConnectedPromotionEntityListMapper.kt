package promotion.mapping

import app.result2.Mapper
import promotion2.ConnectedPromotionEntity

/**
 * The bought-promotions list is shown from the entities themselves, so this hands the loaded list
 * on unchanged (as a copy).
 */
class ConnectedPromotionEntityListMapper :
    Mapper<List<ConnectedPromotionEntity>, List<ConnectedPromotionEntity>> {
    /**
     * toList gives a new list, so later changes to the source list do not reach the result; the
     * elements are shared.
     */
    override fun map(from: List<ConnectedPromotionEntity>): List<ConnectedPromotionEntity> = from.toList()
}
