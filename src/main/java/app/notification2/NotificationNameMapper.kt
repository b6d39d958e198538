/*
 * Translates each domain notification name into its UI counterpart through a when expression with
 * no else branch. Because that when must be exhaustive, adding a value to NotificationNameEntity
 * fails compilation until it gets a branch here. Most names keep the same identifier on both
 * sides, so only the renamed pairs need care.
 */
package app.notification2

import app.result2.Mapper
import work.connect.w.feature.common.notifications.common.domain.entity.NotificationNameEntity
import work.connect.w.feature.common.notifications.notifications.info.ui.info.data.NotificationName

class NotificationNameMapper : Mapper<NotificationNameEntity, NotificationName> {

    override fun map(
        item: NotificationNameEntity,
    ): NotificationName {
        return when (item) {
            NotificationNameEntity.DeleteUser -> NotificationName.DeleteUser
            NotificationNameEntity.DeleteUserAvatar -> NotificationName.DeleteUserAvatar
            // This is a renamed pair: the UI value adds a ForOrder suffix to the entity name.
            NotificationNameEntity.NeedToUpdateSpecialistsCount -> NotificationName.NeedToUpdateSpecialistsCountForOrder
            NotificationNameEntity.UserBan -> NotificationName.UserBan
            NotificationNameEntity.UserUnban -> NotificationName.UserUnban
            NotificationNameEntity.Welcome -> NotificationName.Welcome
            NotificationNameEntity.OrderCreated -> NotificationName.OrderCreated
            NotificationNameEntity.OrderCompleted -> NotificationName.OrderCompleted
            NotificationNameEntity.OrderInWork -> NotificationName.OrderInWork
            // The next three pairs are also renamed: Cancelled, PriceFixed and
            // ProposalForCooperation each gain an Order prefix in the UI type. OrderCreated,
            // OrderCompleted and OrderInWork already carry it.
            NotificationNameEntity.Cancelled -> NotificationName.OrderCancelled
            NotificationNameEntity.PriceFixed -> NotificationName.OrderPriceFixed
            NotificationNameEntity.ProposalForCooperation -> NotificationName.OrderProposalForCooperation
            NotificationNameEntity.PromotionIsBuy -> NotificationName.PromotionIsBuy
        }
    }
}
