/*
 * Defines a closed set of destinations, each a singleton ScreenRoute with a route string and up to
 * two argument key names. FeatureNavHost reads them through the overridden properties, and callers
 * can use the plain getter functions instead.
 */
package app.navigation3

import app.navigation2.FeatureNavHost

sealed class ScreenRoute(
    override val route: String,
    screenName: String,
    override val argumentKey: String? = null,
    private val secondaryArgumentKey: String? = null
) : FeatureNavHost() {
    /**
     * Backed by the private secondaryArgumentKey. It stays null for routes declared with fewer
     * than two keys, such as PromotionDetailsScreen.
     */
    override val secondaryKey: String? get() = secondaryArgumentKey

    fun argument(): String? = argumentKey

    fun secondaryArgument(): String? = secondaryArgumentKey

    fun route(): String = route

    object NotificationScreen :
        ScreenRoute("NotificationScreen", "NotificationScreen")

    /**
     * The only route with two keys: orderId is the primary key and orderStatus the secondary one.
     */
    object OrderDetailsScreenFromNotificationSpecialist :
        ScreenRoute("OrderDetailsScreenFromNotificationSpecialist", "OrderDetailsScreenFromNotificationSpecialist",
            "orderId", "orderStatus")

    object PromotionDetailsScreen :
        ScreenRoute("PromotionDetailsScreen", "PromotionDetailsScreen",
            "promotionId")

    object SpecialistChatScreenFromNotification : ScreenRoute("SpecialistChatScreenFromNotification", "SpecialistChatScreenFromNotification", "chatId")

    object CustomerQuestionnaireFromNotification : ScreenRoute("CustomerQuestionnaireFromNotification", "CustomerQuestionnaireFromNotification", "chatId")
}
