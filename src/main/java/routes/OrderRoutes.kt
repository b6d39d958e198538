package routes

import app.navigation2.FeatureNavHost

/**
 * Destinations of the customer's orders tab: the list, order creation, the specialists for a
 * category, one specialist, one order (its status and tasks) and the order editor. A destination
 * with arguments names them in firstArgName / secondArgName (its argumentKey / secondaryKey).
 */
sealed class OrderRoutes(
    override val route: String,
) : FeatureNavHost() {

    open val firstArgName: String? = null

    open val secondArgName: String? = null

    /**
     * argumentKey and secondaryKey follow the overridden names, so routePattern(OrderStatus) gives
     * "OrderStatus/orderId={orderId}/orderStatus={orderStatus}".
     */
    override val argumentKey: String? get() = firstArgName

    override val secondaryKey: String? get() = secondArgName

    /**
     * firstArg and secondArg return the argument names, not their values; CreateOrder returns null
     * for both.
     */
    fun firstArg(): String? = firstArgName

    fun secondArg(): String? = secondArgName

    object Orders : OrderRoutes(route = "OrdersScreen") {
        override val firstArgName: String = "orderStatus"
    }

    object CreateOrder : OrderRoutes(route = "CreateOrder")

    object SpecialistsList : OrderRoutes(route = "SpecialistsList") {
        override val firstArgName: String = "categoryId"
    }

    object Specialist : OrderRoutes(route = "Specialist") {
        override val firstArgName: String = "specialistId"
    }

    object OrderStatus : OrderRoutes(route = "OrderStatus") {
        override val firstArgName: String = "orderId"
        override val secondArgName: String = "orderStatus"
    }

    object OrderDetails : OrderRoutes(route = "OrderDetails") {
        override val firstArgName: String = "orderId"
        override val secondArgName: String = "orderStatus"
    }
}
