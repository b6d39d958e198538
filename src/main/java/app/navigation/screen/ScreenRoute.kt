/*
 * Defines the fixed set of navigation destinations as singleton objects, each giving the
 * FeatureNavHost base a screen id and route. The optional title, subtitle and argument strings
 * also serve as the keys the base type reads: argumentKey returns title, secondaryKey returns
 * argument, and subtitle overrides its base property directly.
 */
package app.navigation.screen

import app.navigation2.FeatureNavHost

sealed class ScreenRoute(
    private val screenId: String,
    override val route: String,
    private val title: String? = null,
    override val subtitle: String? = null,
    private val argument: String? = null,
) : FeatureNavHost() {

    /**
     * For OrdersByCategoryScreen this yields "categoryId"; for screens that set no title it is
     * null.
     */
    override val argumentKey: String? get() = title

    /**
     * Only OrderDetailsFromOrderListScreen sets argument, so it alone has a non-null secondaryKey,
     * "orderStatus".
     */
    override val secondaryKey: String? get() = argument

    fun title(): String? = title

    fun subtitle(): String? = subtitle

    fun argument(): String? = argument

    fun screenId(): String = screenId

    object HomeScreen : ScreenRoute(
        screenId = "HomeScreen",
        route = "HomeScreen"
    )

    object AllCategoriesScreen : ScreenRoute(
        screenId = "AllCategories",
        route = "AllCategories"
    )

    object CustomerByFilterScreen : ScreenRoute(
        screenId = "CustomerByFilterScreen",
        route = "CustomerByFilterScreen"
    )

    /**
     * This is the only route that sets all three optional keys: orderId, customerId and
     * orderStatus.
     */
    object OrderDetailsFromOrderListScreen : ScreenRoute(
        screenId = "OrderDetailsScreenFromOrderList",
        route = "OrderDetailsScreenFromOrderList",
        title = "orderId",
        subtitle = "customerId",
        argument = "orderStatus"
    )

    object OrdersByCategoryScreen : ScreenRoute(
        screenId = "OrdersByCategoryScreen",
        route = "OrdersByCategoryScreen",
        title = "categoryId"
    )

    object SpecialistBlogScreen : ScreenRoute(
        screenId = "SpecialistBlogScreen",
        route = "SpecialistBlogScreen",
        title = "blogId"
    )

    object SpecialistBlogListScreen : ScreenRoute(
        screenId = "SpecialistBlogListScreen",
        route = "SpecialistBlogListScreen"
    )

    object CustomerQuestionnaireScreen : ScreenRoute(
        screenId = "CustomerQuestionnaireScreen",
        route = "CustomerQuestionnaireScreen",
        title = "userId"
    )

    object CreateServiceFromOrdersScreen : ScreenRoute(
        screenId = "CreateServiceScreenFromOrdersScreen",
        route = "CreateServiceScreenFromOrdersScreen"
    )
}
