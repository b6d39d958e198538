package routes

import app.navigation2.FeatureNavHost

/**
 * Destinations of the customer's orders tab: the list, order creation, the specialists for a
 * category, one specialist, one order (its status and tasks) and the order editor.
 */
sealed class OrderRoutes(
    override val route: String,
    val firstArgName: String? = null,
    val secondArgName: String? = null,
) : FeatureNavHost() {

    override val argumentKey: String? get() = firstArgName

    override val secondaryKey: String? get() = secondArgName

    object Orders : OrderRoutes(route = "OrdersScreen", firstArgName = "orderStatus")

    object CreateOrder : OrderRoutes(route = "CreateOrder")

    object SpecialistsList : OrderRoutes(route = "SpecialistsList", firstArgName = "categoryId")

    object Specialist : OrderRoutes(route = "Specialist", firstArgName = "specialistId")

    object OrderStatus : OrderRoutes(
        route = "OrderStatus",
        firstArgName = "orderId",
        secondArgName = "orderStatus"
    )

    object OrderDetails : OrderRoutes(
        route = "OrderDetails",
        firstArgName = "orderId",
        secondArgName = "orderStatus"
    )
}
