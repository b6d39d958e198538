/*
 * Maps a list of specialist entities to promotion UI items by passing the list and one shared
 * PurchasedPromotionItemMapper to mapList.
 */
package promotion.purchase.mapper

import app.result2.Mapper
import mapping.mapList
import service.specialist.ServiceWithSpecialistEntity as PromotionItemEntity
import promotionui.PromotionItemUi

class PurchasedPromotionListMapper(
    private val mapper: PurchasedPromotionItemMapper
) : Mapper<List<PromotionItemEntity>, List<PromotionItemUi>> {
    override fun map(from: List<PromotionItemEntity>) = from.mapList(mapper)
}
