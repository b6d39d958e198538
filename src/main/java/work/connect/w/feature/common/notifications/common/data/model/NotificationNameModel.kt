/*
 * Notification names as Gson reads them from JSON, where each SerializedName string equals its
 * constant's name. A string that matches no constant deserializes to null rather than throwing.
 */
package work.connect.w.feature.common.notifications.common.data.model

import com.google.gson.annotations.SerializedName

enum class NotificationNameModel {
    @SerializedName(value = "Welcome") Welcome,
    @SerializedName(value = "OrderCreated") OrderCreated,
    /**
     * This wire name differs from its domain counterpart PriceFixed, as do several others, so
     * matching constants by name between the two enums would fail.
     */
    @SerializedName(value = "OrderPriceFixed") OrderPriceFixed,
    @SerializedName(value = "OrderInWork") OrderInWork,
    @SerializedName(value = "OrderCompleted") OrderCompleted,
    @SerializedName(value = "OrderCancelled") OrderCancelled,
    @SerializedName(value = "OrderProposalForCooperation") OrderProposalForCooperation,
    @SerializedName(value = "NeedToUpdateSpecialistsCountForOrder") NeedToUpdateSpecialistsCountForOrder,
    @SerializedName(value = "DeleteUserAvatar") DeleteUserAvatar,
    @SerializedName(value = "UserBan") UserBan,
    @SerializedName(value = "UserUnban") UserUnban,
    @SerializedName(value = "DeleteUser") DeleteUser,
    @SerializedName(value = "PromotionIsBuy") PromotionIsBuy,
}
