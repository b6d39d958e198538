package work.connect.w.feature.common.notifications.common.data.model

import id.JsonField

/**
 * The JsonField values are the wire strings; renaming a constant is safe, but changing a value
 * breaks parsing of that notification name.
 */
enum class NotificationNameModel {
    @JsonField(value = "Welcome") Welcome,
    @JsonField(value = "OrderCreated") OrderCreated,
    @JsonField(value = "OrderPriceFixed") OrderPriceFixed,
    @JsonField(value = "OrderInWork") OrderInWork,
    @JsonField(value = "OrderCompleted") OrderCompleted,
    @JsonField(value = "OrderCancelled") OrderCancelled,
    @JsonField(value = "OrderProposalForCooperation") OrderProposalForCooperation,
    @JsonField(value = "NeedToUpdateSpecialistsCountForOrder") NeedToUpdateSpecialistsCountForOrder,
    @JsonField(value = "DeleteUserAvatar") DeleteUserAvatar,
    @JsonField(value = "UserBan") UserBan,
    @JsonField(value = "UserUnban") UserUnban,
    @JsonField(value = "DeleteUser") DeleteUser,
    @JsonField(value = "PromotionIsBuy") PromotionIsBuy,
}
