/*
 * UI-layer promotion types, with the same four constants as the domain and data enums.
 */
package work.connect.w.feature.role.specialist.promotion.common.ui.data

enum class PromotionType {
    BeautyName,
    Top,
    TopCategory,
    BuyContact,
}
