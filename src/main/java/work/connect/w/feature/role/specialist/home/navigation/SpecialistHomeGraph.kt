/*
 * Builds the specialist role's home flow as a nested navigation graph, keyed by the host item's
 * title and starting at the home screen. Each destination renders one screen composable and hands
 * it lambdas that move through the shared featureNavigator. Screens without arguments are opened
 * with navigate, screens with route arguments with navigateWithArgs and key-to-value pairs, and
 * back presses go through navController.navigateUp. Destinations with arguments declare them as
 * string nav arguments and read them back from the back stack entry, falling back to an empty
 * string. Order details is reached from two screens and uses a three-key pattern built by the
 * private fullRoute overload at the bottom.
 */
package work.connect.w.feature.role.specialist.home.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.calrebex.connect.w.feature.blog.ui.view.BlogListScreen
import com.calrebex.connect.w.feature.blog.ui.view.BlogScreen
import app.list.item.TitledItem
import routing.composable
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import app.navigation2.fullRoute
import app.navigation.screen.ScreenRoute
import navigation.NavScreen
import work.connect.w.feature.common.home.all.categories.ui.AllCategoriesScreen
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.UserQuestionnaire
import work.connect.w.feature.role.specialist.home.main.home.ui.info.view.HomeScreen
import work.connect.w.feature.role.specialist.home.orders.list.ui.view.OrdersByCategoryScreen
import work.connect.w.feature.role.specialist.home.search.by.service.ui.view.CustomersByFilterScreen
import work.connect.w.feature.role.specialist.home.search.by.service.ui.view.order.details.SpecialistOrderDetailsScreen
import work.connect.w.feature.role.specialist.service_settings.ui.view.CreateServiceScreen

/**
 * Every destination's callbacks use the same featureNavigator, so all forward moves and back
 * presses in the flow share one navController. item must be a TitledItem, because its title
 * becomes the nested graph's route and the cast throws for any other type.
 */
fun NavGraphBuilder.specialistHomeGraph(item: FeatureNavHost, featureNavigator: NavFlowNavigator) {
    // The literal "HomeScreen" is the graph's start destination, so it has to match the route the
    // home destination below is registered under.
    navigation(
        route = (item as TitledItem).title,
        startDestination = "HomeScreen"
    ) {

        // Home is the hub of the flow: category and blog taps each carry one id under the target's
        // argumentKey. The `!!` means those ScreenRoute entries need a non-null argumentKey, or
        // the tap throws.
        composable(ScreenRoute.HomeScreen) {
            HomeScreen(
                featureNavigator = featureNavigator,
                goToAllCategories = {
                    featureNavigator.navigate(ScreenRoute.AllCategoriesScreen)
                },
                onCategoryClick = { categoryId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.OrdersByCategoryScreen,
                        null,
                        ScreenRoute.OrdersByCategoryScreen.argumentKey!! to categoryId
                    )
                },
                goToBlogScreen = { blogId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.SpecialistBlogScreen,
                        null,
                        ScreenRoute.SpecialistBlogScreen.argumentKey!! to blogId
                    )
                },
                goToBlogListScreen = { featureNavigator.navigate(ScreenRoute.SpecialistBlogListScreen) },
                searchButtonClick = {
                    featureNavigator.navigate(ScreenRoute.CustomerByFilterScreen)
                },
            )
        }
        // Picking a category here opens the same orders-by-category destination as the home
        // callback, with the id under the same key, so both entry points feed the one argument
        // read further down.
        composable(ScreenRoute.AllCategoriesScreen) {
            AllCategoriesScreen(
                featureNavigator = featureNavigator,
                nextScreen = { categoryId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.OrdersByCategoryScreen,
                        null,
                        ScreenRoute.OrdersByCategoryScreen.argumentKey!! to categoryId
                    )
                },
                searchButtonClick = {
                    featureNavigator.navigate(ScreenRoute.CustomerByFilterScreen)
                }
            )
        }
        //Route for service order search screen
        composable(
            ScreenRoute.CustomerByFilterScreen
        ) {
            // The search screen opens order details with three named values. The pair names
            // "orderId", "customerId" and "orderStatus" must equal the navArgument names declared
            // on the details destination, or the values never reach it.
            CustomersByFilterScreen(
                onBackClick = {
                    featureNavigator.navController.navigateUp()
                },
                goToCreateServiceScreen = {
                    featureNavigator.navigate(ScreenRoute.CreateServiceFromOrdersScreen)
                },
                goToOrderDetails = { orderId: String, customerId: String, orderStatus: String ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.OrderDetailsFromOrderListScreen,
                        null,
                        "orderId" to orderId,
                        "customerId" to customerId,
                        "orderStatus" to orderStatus
                    )
                },
                goToUserQuestionnaire = { userId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.CustomerQuestionnaireScreen,
                        null,
                        ScreenRoute.CustomerQuestionnaireScreen.argumentKey!! to userId
                    )
                }
            )
        }

        // The one-argument fullRoute call resolves to the private overload below, which builds
        // placeholders for argumentKey, "customerId" and secondaryKey in that order. For the three
        // arguments declared here to bind, this screen's argumentKey and secondaryKey must be
        // "orderId" and "orderStatus".
        composable(
            route = ScreenRoute.OrderDetailsFromOrderListScreen.fullRoute("customerId"),
            arguments = listOf(
                navArgument("orderId") { type = NavType.StringType },
                navArgument("customerId") { type = NavType.StringType },
                navArgument("orderStatus") { type = NavType.StringType }
            )
        ) {
            // Each value falls back to "" when the bundle is null, the key is missing or the value
            // is not a String, so the screen never gets a null id. For example, a route that
            // carries no status yields orderStatus = "".
            val orderId = it.arguments?.get("orderId") as? String ?: ""
            val customerId = it.arguments?.get("customerId") as? String ?: ""
            val orderStatus = it.arguments?.get("orderStatus") as? String ?: ""

            // Chat is opened through NavScreen.ChatScreen, not through a ScreenRoute entry of this
            // graph, and its key is taken with orEmpty where the other calls use `!!`.
            SpecialistOrderDetailsScreen(
                featureNavigator = featureNavigator,
                orderId = orderId,
                customerId = customerId,
                orderStatus = orderStatus,
                goToChat = { chatId ->
                    featureNavigator.navigateWithArgs(
                        NavScreen.ChatScreen,
                        null,
                        NavScreen.ChatScreen.argumentKey.orEmpty() to chatId
                    )
                })
        }


        // This call uses the imported no-argument fullRoute, which carries only this screen's
        // single argumentKey. The navArgument is declared under that same key, so the route and
        // the argument stay in step.
        composable(
            route = ScreenRoute.OrdersByCategoryScreen.fullRoute(),
            arguments = listOf(
                navArgument(ScreenRoute.OrdersByCategoryScreen.argumentKey!!) { type = NavType.StringType }
            )
        ) {
            // The value under the key is the category id passed from home or all-categories. It is
            // handed on as categoryId and becomes empty if it is absent.
            val categoryName = (it.arguments?.get(
                ScreenRoute.OrdersByCategoryScreen.argumentKey
            ) as? String).orEmpty()

            // Both callbacks mirror the search screen's. Details gets the same three named pairs,
            // and the questionnaire gets userId, with a null id sent as an empty string.
            OrdersByCategoryScreen(
                onBackClick = {
                    featureNavigator.navController.navigateUp()
                },
                categoryId = categoryName,
                goToOrderDetails = { orderId, customerId, orderStatus ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.OrderDetailsFromOrderListScreen,
                        null,
                        "orderId" to orderId,
                        "customerId" to customerId,
                        "orderStatus" to orderStatus
                    )

                },
                goToUserQuestionnaire = { userId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.CustomerQuestionnaireScreen,
                        null,
                        ScreenRoute.CustomerQuestionnaireScreen.argumentKey!! to userId.orEmpty()
                    )

                }
            )
        }

        // Reached from both the search screen and the orders-by-category screen, with the
        // customer's id under this screen's argumentKey.
        composable(
            route = ScreenRoute.CustomerQuestionnaireScreen.fullRoute(),
            arguments = listOf(navArgument(ScreenRoute.CustomerQuestionnaireScreen.argumentKey!!) {
                type = NavType.StringType
            })
        ) { backStackEntry ->
            val userId =
                (backStackEntry.arguments?.get(ScreenRoute.CustomerQuestionnaireScreen.argumentKey) as? String).orEmpty()
            // The id read back is passed as the first positional argument, and a missing id
            // arrives as an empty string.
            UserQuestionnaire(
                userId,
                "",
                onBackClick = { featureNavigator.navController.navigateUp() }
            )
        }
        // The argument is declared with argumentKey.orEmpty(), while every caller puts the id
        // under argumentKey!!. A null key would therefore throw at the caller before navigation
        // reaches this destination.
        composable(
            route = ScreenRoute.SpecialistBlogScreen.fullRoute(),
            arguments = listOf(
                navArgument(ScreenRoute.SpecialistBlogScreen.argumentKey.orEmpty()) { type = NavType.StringType }
            )
        ) { backStackEntry ->
            val blogData =
                (backStackEntry.arguments?.get(ScreenRoute.SpecialistBlogScreen.argumentKey) as? String).orEmpty()
            // A blog screen can open another blog through this same destination with a new id, or
            // open the blog list. Back goes through navigateUp.
            BlogScreen(
                blogId = blogData,
                goToBlogScreen = { blogId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.SpecialistBlogScreen,
                        null,
                        ScreenRoute.SpecialistBlogScreen.argumentKey!! to blogId
                    )
                },
                goToBlogListScreen = {featureNavigator.navigate(ScreenRoute.SpecialistBlogListScreen) },
                onBackClick = {
                    featureNavigator.navController.navigateUp()
                },


            )
        }

        // The list takes no arguments and opens a single blog with its id under the blog screen's
        // key.
        composable(ScreenRoute.SpecialistBlogListScreen) {
            BlogListScreen(
                goToBlogScreen = { blogId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.SpecialistBlogScreen,
                        null,
                        ScreenRoute.SpecialistBlogScreen.argumentKey!! to blogId
                    )
                },
                onBackClick = {
                    featureNavigator.navController.navigateUp()
                }
            )
        }

        // In this graph, service creation is reached only from the order search screen. It
        // receives a fixed null as its first argument plus the shared navigator.
        composable(ScreenRoute.CreateServiceFromOrdersScreen) {
            CreateServiceScreen(
                null,
                featureNavigator = featureNavigator,
                onBackClick = {
                    featureNavigator.navController.navigateUp()
                }
            )
        }
    }
}

/**
 * The order details' pattern as navigateWithArgs fills it in from this graph: orderId, then [middleKey] (the
 * customer), then orderStatus ("OrderDetailsScreenFromOrderList/orderId={orderId}/customerId={customerId}/...").
 */
private fun ScreenRoute.fullRoute(middleKey: String): String =
    "$route/$argumentKey={$argumentKey}/$middleKey={$middleKey}/$secondaryKey={$secondaryKey}"
