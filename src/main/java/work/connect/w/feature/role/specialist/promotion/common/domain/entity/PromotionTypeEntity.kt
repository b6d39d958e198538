/*
 * Domain-layer promotion types, with the same four constants as the data model.
 */
package work.connect.w.feature.role.specialist.promotion.common.domain.entity

enum class PromotionTypeEntity {
    BeautyName,
    Top,
    TopCategory,
    BuyContact,
}
