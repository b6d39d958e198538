/*
 * Translates each domain promotion type into the UI promotion type of the same name, one to one.
 */
package promotion.mapping

import app.result2.Mapper
import work.connect.w.feature.role.specialist.promotion.common.domain.entity.PromotionTypeEntity
import work.connect.w.feature.role.specialist.promotion.common.ui.data.PromotionType

class PromotionTypeMapper : Mapper<PromotionTypeEntity, PromotionType> {

    /**
     * Because this when is an expression, it must cover every entity value, so a new type breaks
     * compilation here.
     */
    override fun map(item: PromotionTypeEntity): PromotionType = when (item) {
        PromotionTypeEntity.BuyContact -> PromotionType.BuyContact
        PromotionTypeEntity.Top -> PromotionType.Top
        PromotionTypeEntity.TopCategory -> PromotionType.TopCategory
        PromotionTypeEntity.BeautyName -> PromotionType.BeautyName
    }
}
