/*
 * Wraps a PurchasedPromotionModel's type in a PurchasedPromotionEntity. The type is converted by
 * the app.promotion PromotionTypeMapper, imported as PromotionTypeModelMapper, and no other field
 * is carried over.
 */
package app.profile3

import app.result2.Mapper
import app.specialist.model.PurchasedPromotionEntity
import model.PurchasedPromotionModel
import app.promotion.PromotionTypeMapper as PromotionTypeModelMapper

class PromotionTypeMapper(
    private val promotionTypeModelMapper: PromotionTypeModelMapper
) : Mapper<PurchasedPromotionModel, PurchasedPromotionEntity> {
    override fun map(item: PurchasedPromotionModel): PurchasedPromotionEntity {
        return PurchasedPromotionEntity(
            type = promotionTypeModelMapper.map(item.type)
        )
    }
}
