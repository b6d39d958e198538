/*
 * Domain notification names, with the same thirteen constants in the same order as the wire enum.
 * Four of them are renamed.
 */
package work.connect.w.feature.common.notifications.common.domain.entity

enum class NotificationNameEntity {
    Welcome,
    OrderCreated,
    PriceFixed,
    OrderInWork,
    OrderCompleted,
    Cancelled,
    ProposalForCooperation,
    NeedToUpdateSpecialistsCount,
    DeleteUserAvatar,
    UserBan,
    UserUnban,
    DeleteUser,
    PromotionIsBuy,
}
