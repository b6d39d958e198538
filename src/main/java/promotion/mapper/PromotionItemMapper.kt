/*
 * Maps a purchased promotion entity to a PromotionTypeItem whose only given value is the entity's
 * type, converted by the injected PromotionTypeMapper.
 */
package promotion.mapper

import promotion.mapping.PromotionTypeMapper
import promotion.model.PromotionTypeItem
import app.specialist.model.PurchasedPromotionEntity
import app.result2.Mapper

class PromotionItemMapper(
    val promotionTypeEntityMapper: PromotionTypeMapper
) : Mapper<PurchasedPromotionEntity, PromotionTypeItem> {

    override fun map(item: PurchasedPromotionEntity): PromotionTypeItem =
        PromotionTypeItem(
            promotionType = promotionTypeEntityMapper.map(item.type)
        )

}
