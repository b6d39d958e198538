package work.connect.w.feature.role.specialist.home.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.calrebex.connect.w.feature.blog.ui.view.BlogListScreen
import com.calrebex.connect.w.feature.blog.ui.view.BlogScreen
import app.list.item.TitledItem
import navgraph.composableScreen
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import routes.Routes
import routeutils.route
import navigation.NavScreen
import work.connect.w.feature.common.home.all.categories.ui.AllCategoriesScreen
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.UserQuestionnaireScreen
import work.connect.w.feature.role.specialist.home.main.home.ui.info.view.HomeScreen
import work.connect.w.feature.role.specialist.home.orders.list.ui.view.OrdersByCategoryScreen
import work.connect.w.feature.role.specialist.home.search.by.service.ui.view.CustomerByFilterScreen
import work.connect.w.feature.role.specialist.home.search.by.service.ui.view.order.details.SpecialistOrderDetailsScreen
import work.connect.w.feature.role.specialist.service_settings.ui.view.CreateServiceScreen

fun NavGraphBuilder.specialistHomeGraph(item: FeatureNavHost, featureNavigator: NavFlowNavigator) {
    // The nested graph is registered under the host item's title, so the item passed in must be a
    // TitledItem or the cast throws at graph build time. The start destination string must equal
    // the Home route for the graph to open on HomeScreen.
    navigation(
        route = (item as TitledItem).title,
        startDestination = "HomeScreen"
    ) {

        // Carousel and blog taps pass their ids under the target route's first argument name; the
        // !! throws at click time if that route declares no argument.
        composableScreen(Routes.Home) {
            HomeScreen(
                navigator = featureNavigator,
                onAllCategoriesClick = {
                    featureNavigator.navigate(Routes.AllCategories)
                },
                onCarouselClick = { categoryId ->
                    featureNavigator.navigate(
                        Routes.OrdersByCategory,
                        null,
                        Routes.OrdersByCategory.firstArgName!! to categoryId
                    )
                },
                onNavigateToBlog = { blogId ->
                    featureNavigator.navigate(
                        Routes.Blog,
                        null,
                        Routes.Blog.firstArgName!! to blogId
                    )
                },
                onNavigateToBlogMain = { featureNavigator.navigate(Routes.BlogList) },
                onShowMoreServicesByCategory = {
                    featureNavigator.navigate(Routes.CustomerByFilter)
                },
            )
        }
        // Both category taps and the service link lead to the same destinations as from
        // HomeScreen.
        composableScreen(Routes.AllCategories) {
            AllCategoriesScreen(
                navigator = featureNavigator,
                onSpecialistCategoryClick = { categoryId ->
                    featureNavigator.navigate(
                        Routes.OrdersByCategory,
                        null,
                        Routes.OrdersByCategory.firstArgName!! to categoryId
                    )
                },
                onCustomerService = {
                    featureNavigator.navigate(Routes.CustomerByFilter)
                }
            )
        }
        //Route for service order search screen
        composableScreen(
            Routes.CustomerByFilter
        ) {
            // Order details and the customer questionnaire are also reachable from
            // OrdersByCategory with the same argument keys, so both call sites must change
            // together.
            CustomerByFilterScreen(
                onNavigateUp = {
                    featureNavigator.navController.navigateUp()
                },
                onCreateService = {
                    featureNavigator.navigate(Routes.CreateService)
                },
                onOrderDetailsClick = { orderId: String, customerId: String, orderStatus: String ->
                    featureNavigator.navigate(
                        Routes.OrderDetails,
                        null,
                        "orderId" to orderId,
                        "customerId" to customerId,
                        "orderStatus" to orderStatus
                    )
                },
                onCustomerImageClick = { userId ->
                    featureNavigator.navigate(
                        Routes.UserQuestionnaire,
                        null,
                        Routes.UserQuestionnaire.firstArgName!! to userId
                    )
                }
            )
        }

        // The three argument names must match the keys passed by both OrderDetails callers
        // ("orderId", "customerId", "orderStatus"); renaming one on either side leaves that value
        // as "" on arrival.
        composable(
            route = Routes.OrderDetails.route,
            arguments = listOf(
                navArgument("orderId") { type = NavType.StringType },
                navArgument("customerId") { type = NavType.StringType },
                navArgument("orderStatus") { type = NavType.StringType }
            )
        ) {
            // Route arguments come back from the back stack as nullable values; a missing or
            // non-String value becomes "", so the screen always receives non-null ids rather than
            // failing here.
            val orderId = it.arguments?.get("orderId") as? String ?: ""
            val customerId = it.arguments?.get("customerId") as? String ?: ""
            val orderStatus = it.arguments?.get("orderStatus") as? String ?: ""

            SpecialistOrderDetailsScreen(
                navigator = featureNavigator,
                orderId = orderId,
                customerId = customerId,
                orderStatus = orderStatus,
                onChatClick = { chatId ->
                    featureNavigator.navigate(
                        NavScreen.ChatScreen,
                        null,
                        NavScreen.ChatScreen.firstArgName.orEmpty() to chatId
                    )
                })
        }


        // Declared with composable instead of composableScreen so the category argument can be
        // typed as a String; callers pass it under firstArgName.
        composable(
            route = Routes.OrdersByCategory.route,
            arguments = listOf(
                navArgument(Routes.OrdersByCategory.firstArgName!!) { type = NavType.StringType }
            )
        ) {
            // The value is read with argName() but declared with firstArgName, so both must
            // resolve to the same key or categoryName is always "".
            val categoryName = (it.arguments?.get(
                Routes.OrdersByCategory.argName()
            ) as? String).orEmpty()

            OrdersByCategoryScreen(
                onBackClick = {
                    featureNavigator.navController.navigateUp()
                },
                categoryName = categoryName,
                onOrderClick = { orderId, customerId, orderStatus ->
                    featureNavigator.navigate(
                        Routes.OrderDetails,
                        null,
                        "orderId" to orderId,
                        "customerId" to customerId,
                        "orderStatus" to orderStatus
                    )

                },
                onClickCustomerImage = { userId ->
                    featureNavigator.navigate(
                        Routes.UserQuestionnaire,
                        null,
                        Routes.UserQuestionnaire.firstArgName!! to userId
                    )

                }
            )
        }

        // firstArgName is asserted non-null here; a route without an argument name throws when the
        // graph is built, not when the screen opens.
        composable(
            route = Routes.UserQuestionnaire.route,
            arguments = listOf(navArgument(Routes.UserQuestionnaire.firstArgName!!) {
                type = NavType.StringType
            })
        ) { backStackEntry ->
            val userId =
                (backStackEntry.arguments?.get(Routes.UserQuestionnaire.argName()) as? String).orEmpty()
            // The second argument is always passed as "" from this graph.
            UserQuestionnaireScreen(
                userId,
                "",
                onNavigateUp = { featureNavigator.navController.navigateUp() }
            )
        }
        // Unlike the other argument routes, a null firstArgName becomes "" instead of throwing,
        // which would declare an argument with an empty name.
        composable(
            route = Routes.Blog.route,
            arguments = listOf(
                navArgument(Routes.Blog.firstArgName.orEmpty()) { type = NavType.StringType }
            )
        ) { backStackEntry ->
            val blogData =
                (backStackEntry.arguments?.get(Routes.Blog.argName()) as? String).orEmpty()
            // Opening another post pushes a new Blog entry on top of the current one, so
            // navigating up returns to the previous post.
            BlogScreen(
                blogId = blogData,
                onNavigateToBlog = { blogId ->
                    featureNavigator.navigate(
                        Routes.Blog,
                        null,
                        Routes.Blog.firstArgName!! to blogId
                    )
                },
                onNavigateToBlog2 = {featureNavigator.navigate(Routes.BlogList) },
                onClickBack = {
                    featureNavigator.navController.navigateUp()
                },


            )
        }

        composableScreen(Routes.BlogList) {
            BlogListScreen(
                onNavigateToBlog = { blogId ->
                    featureNavigator.navigate(
                        Routes.Blog,
                        null,
                        Routes.Blog.firstArgName!! to blogId
                    )
                },
                onUpDown = {
                    featureNavigator.navController.navigateUp()
                }
            )
        }

        // The first argument is always passed as null from this graph.
        composableScreen(Routes.CreateService) {
            CreateServiceScreen(
                null,
                navigator = featureNavigator,
                onBackClick = {
                    featureNavigator.navController.navigateUp()
                }
            )
        }
    }
}
