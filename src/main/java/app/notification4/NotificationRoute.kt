package app.notification4

import app.navigation2.FeatureNavHost

/**
 * Sealed class for defining navigation routes in the notification feature.
 * Each route represents a specific screen in the navigation flow.
 * 
 * @property route The route path string
 * @param name The screen name
 * @property firstArgument Optional first argument name for the route
 * @property secondArgument Optional second argument name for the route
 */
sealed class NotificationRoute(
    override val route: String,
    name: String,
    private val firstArgument: String? = null,
    private val secondArgument: String? = null,
) : FeatureNavHost() {
    /**
     * Gets the first argument name for the route
     * @return The first argument name or null if none exists
     */
    override val argumentKey: String? get() = firstArgument

    override val secondaryKey: String? get() = secondArgument

    fun firstArgumentName(): String? = firstArgument
    
    /**
     * Gets the second argument name for the route
     * @return The second argument name or null if none exists
     */
    fun secondArgumentName(): String? = secondArgument
    
    /**
     * Gets the route path
     * @return The route path string
     */
    fun routePath(): String = route

    /**
     * Object representing the main notification screen
     */
    object NotificationScreen :
        NotificationRoute(
            route = "NotificationScreen",
            name = "NotificationScreen",
        )

    /**
     * Object representing the order details screen from notification
     */
    object OrderDetailsFromNotification :
        NotificationRoute(
            route = "OrderDetailsScreenFromNotification",
            name = "OrderDetailsScreenFromNotification",
            firstArgument = "orderId",
            secondArgument = "orderStatus",
        )

    /**
     * Object representing the edit order details screen from notification
     */
    object EditOrderDetailsFromNotification :
        NotificationRoute(
            route = "EditOrderDetailsScreenFromNotification",
            name = "EditOrderDetailsScreenFromNotification",
            firstArgument = "orderId",
            secondArgument = "orderStatus",
        )

    /**
     * Object representing the customer chat screen from notification
     */
    object CustomerChatFromNotification :
        NotificationRoute(
            route = "CustomerChatScreenFromNotification",
            name = "CustomerChatScreenFromNotification",
            firstArgument = "chatId",
        )

    /**
     * Object representing the specialist questionnaire screen from notification
     */
    object SpecialistQuestionnaireFromNotification :
        NotificationRoute(
            route = "SpecialistQuestionnaireFromNotification",
            name = "SpecialistQuestionnaireFromNotification",
            firstArgument = "specialistId",
        )
}
