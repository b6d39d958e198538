/*
 * Names the notification kinds, covering welcome, order lifecycle events, user account actions and
 * a promotion purchase.
 */
package work.connect.w.feature.common.notifications.notifications.info.ui.info.data

enum class NotificationName {
    Welcome,
    OrderCreated,
    OrderPriceFixed,
    OrderInWork,
    OrderCompleted,
    OrderCancelled,
    OrderProposalForCooperation,
    NeedToUpdateSpecialistsCountForOrder,
    DeleteUserAvatar,
    UserBan,
    UserUnban,
    DeleteUser,
    PromotionIsBuy,
}
