/*
 * Translates each promotion type from the data model into the domain entity of the same name, so
 * callers expecting a Mapper can convert promotion types.
 */
package app.promotion

import app.result2.Mapper
import work.connect.w.feature.role.specialist.promotion.common.data.model.PromotionTypeModel
import work.connect.w.feature.role.specialist.promotion.common.domain.entity.PromotionTypeEntity

/**
 * Маппер для получения сущности из модели
 */
class PromotionTypeMapper : Mapper<PromotionTypeModel, PromotionTypeEntity> {
    override fun map(item: PromotionTypeModel): PromotionTypeEntity {
        // This when has no else branch, so it must name every model case; adding a model case
        // needs a new branch here.
        return when (item) {
            PromotionTypeModel.BeautyName -> PromotionTypeEntity.BeautyName
            PromotionTypeModel.Top -> PromotionTypeEntity.Top
            PromotionTypeModel.TopCategory -> PromotionTypeEntity.TopCategory
            PromotionTypeModel.BuyContact -> PromotionTypeEntity.BuyContact
        }
    }
}
