/*
 * One-to-one translation of the data-layer notification name enum into the domain name enum, with
 * one branch per constant.
 */
package app.notification.mapper

import app.result2.Mapper
import work.connect.w.feature.common.notifications.common.data.model.NotificationNameModel
import work.connect.w.feature.common.notifications.common.domain.entity.NotificationNameEntity

class NotificationNameMapper : Mapper<NotificationNameModel, NotificationNameEntity> {
    /**
     * The when has no else branch, so it must stay exhaustive: adding a NotificationNameModel
     * constant breaks compilation until a branch is added here.
     */
    override fun map(item: NotificationNameModel): NotificationNameEntity =
        when (item) {
            // Some domain names drop the Order prefix, so OrderCancelled maps to Cancelled and
            // OrderPriceFixed to PriceFixed.
            NotificationNameModel.OrderCancelled -> NotificationNameEntity.Cancelled
            NotificationNameModel.DeleteUser -> NotificationNameEntity.DeleteUser
            NotificationNameModel.DeleteUserAvatar -> NotificationNameEntity.DeleteUserAvatar
            // The domain name drops both the ForOrder suffix and the Order wording.
            NotificationNameModel.NeedToUpdateSpecialistsCountForOrder -> NotificationNameEntity.NeedToUpdateSpecialistsCount
            NotificationNameModel.OrderCompleted -> NotificationNameEntity.OrderCompleted
            NotificationNameModel.OrderCreated -> NotificationNameEntity.OrderCreated
            NotificationNameModel.OrderInWork -> NotificationNameEntity.OrderInWork
            NotificationNameModel.OrderPriceFixed -> NotificationNameEntity.PriceFixed
            NotificationNameModel.OrderProposalForCooperation -> NotificationNameEntity.ProposalForCooperation
            NotificationNameModel.UserBan -> NotificationNameEntity.UserBan
            NotificationNameModel.UserUnban -> NotificationNameEntity.UserUnban
            NotificationNameModel.Welcome -> NotificationNameEntity.Welcome
            NotificationNameModel.PromotionIsBuy -> NotificationNameEntity.PromotionIsBuy
        }

}
