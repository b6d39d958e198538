/*
 * Defines the fixed navigation routes of the order screens as singleton subclasses, each giving a
 * route name and up to two argument names that FeatureNavHost reads through argumentKey and
 * secondaryKey.
 */
package navigation2

import app.navigation2.FeatureNavHost

sealed class OrderRoute(
    override val route: String,
    pattern: String,
    @JvmField val firstArgName: String? = null,
    @JvmField val secondArgName: String? = null,
    thirdArg: String? = null
): FeatureNavHost() {

    @JvmField val uriPattern: String? = null

    /**
     * These overrides give FeatureNavHost the same values that getFirstArgName and
     * getSecondArgName return.
     */
    override val argumentKey: String? get() = firstArgName

    override val secondaryKey: String? get() = secondArgName

    fun getFirstArgName(): String? {
        return firstArgName
    }

    fun getSecondArgName(): String? {
        return secondArgName
    }

    fun getUriPattern(): String? {
        return uriPattern
    }

    /**
     * Takes only an order status, so its secondaryKey is null.
     */
    object OrdersScreenRoute: OrderRoute(
            route = "OrdersScreen",
            pattern = "OrdersScreen",
            firstArgName = "orderStatus"
        )
    object OrderDetailsRoute: OrderRoute(
            route = "OrderDetails",
            pattern = "OrderDetails",
            firstArgName = "orderId",
            secondArgName = "orderStatus"
        )

    /**
     * Uses the same argument names as OrderDetailsRoute; only the route name differs.
     */
    object EditOrderDetailsRoute: OrderRoute(
        route = "EditOrderDetails",
        pattern = "EditOrderDetails",
        firstArgName = "orderId",
        secondArgName = "orderStatus"
    )
}
