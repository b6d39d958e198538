package work.connect.w.feature.role.specialist.promotion.common.data.model

import id.b_2

/**
 * The b_2 values are the wire names; renaming a constant keeps its serialized form.
 */
enum class PromotionTypeModel {
    @b_2("BEAUTY_NAME") BeautyName,
    @b_2("TOP") Top,
    @b_2("TOP_CATEGORY") TopCategory,
    @b_2("BUY_CONTACT") BuyContact,
}
