/*
 * Registers the customer home flow as one nested navigation graph: home, all categories,
 * specialist list, specialist questionnaire, filter search, order creation, and blog article and
 * list screens. Each screen receives lambdas that turn user actions into calls on the shared
 * NavFlowNavigator. Destinations without arguments are reached with navigate, and those with
 * arguments with navigateWithArgs carrying one named value. Three destinations declare a string
 * argument, and two of them also accept a deep link whose placeholder fills that same argument.
 */
package work.connect.w.feature.role.customer.home.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.calrebex.connect.w.feature.blog.ui.view.BlogListScreen
import com.calrebex.connect.w.feature.blog.ui.view.BlogScreen
import navigation.NavScreen
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import routing.composable
import app.screens.ScreenRoute
import work.connect.w.feature.common.home.all.categories.ui.AllCategoriesScreen
import work.connect.w.feature.role.customer.home.ui.info.view.HomeScreen
import work.connect.w.feature.role.customer.order.create.ui.view.CreateOrderContainerScreen
import work.connect.w.feature.role.customer.search.by.service.ui.view.SpecialistByServiceScreen
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.UserQuestionnaire
import work.connect.w.feature.role.customer.specialists.ui.view.SpecialistsListScreen

/**
 * Extension on NavGraphBuilder, so the host adds this flow inside its own graph. featureNavHost
 * supplies the nested graph's route, and featureNavigator is captured by every screen lambda
 * below.
 */
fun NavGraphBuilder.customerHomeGraph(
    featureNavHost: FeatureNavHost,
    featureNavigator: NavFlowNavigator,
) {
    // The startDestination string must equal the route that HomeScreenRoute registers under,
    // because the Navigation library cannot open a nested graph whose start route is not one of
    // its destinations.
    navigation(
        startDestination = "HomeScreen",
        route = featureNavHost.route
    ) {
        // Destinations without arguments use the screen-based composable helper imported from
        // routing. The destinations with arguments further down use the androidx overload with
        // explicit navArgument lists.
        composable(screen = ScreenRoute.HomeScreenRoute) {
            // The category and blog callbacks pass the keys category and blogId to
            // navigateWithArgs. These keys must match the argument names declared on the
            // SpecialistsListRoute and CustomerBlogRoute destinations, or the value would not
            // reach those screens.
            HomeScreen(
                featureNavigator = featureNavigator,
                goToAllCategories = {
                    featureNavigator.navigate(ScreenRoute.AllCategoriesRoute)
                },
                goToSpecialistList = { category ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.SpecialistsListRoute,
                        null,
                        Pair("category", category)
                    )
                },
                goToBlogScreen = { blogId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.CustomerBlogRoute,
                        null,
                        Pair("blogId", blogId)
                    )
                },
                goToBlogListScreen = { featureNavigator.navigate(ScreenRoute.CustomerBlogListRoute) },
                searchButtonClick = { featureNavigator.navigate(ScreenRoute.SpecialistsByFilterRoute) }
            )
        }
        composable(screen = ScreenRoute.AllCategoriesRoute) {
            // A category tap here targets the same specialist list destination and key as the home
            // screen's category tap, so both entry points share one destination.
            AllCategoriesScreen(
                featureNavigator = featureNavigator,
                nextScreen = { categoryId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.SpecialistsListRoute,
                        null,
                        Pair("category", categoryId)
                    )
                },
                searchButtonClick = { featureNavigator.navigate(ScreenRoute.SpecialistsByFilterRoute) }
            )
        }
        // The category argument is declared as a string, so the getString lookup below can read
        // the value that callers pass under the same key.
        composable(
            route = ScreenRoute.SpecialistsListRoute.toRoute(),
            arguments = listOf(navArgument(name = "category") { type = NavType.StringType }),
        ) { backStackEntry ->
            val categoryId = backStackEntry.arguments?.getString("category") ?: ""
            // If the category argument is absent, the screen receives an empty string instead of
            // null.
            SpecialistsListScreen(
                navController = featureNavigator,
                categoryId = categoryId,
                onBackClick = { featureNavigator.navController.popBackStack() },
                createNewOrder = {
                    featureNavigator.navigate(ScreenRoute.CreateOrderFromSpecialistListRoute)
                },
                goToUserQuestionnaire = { specialistId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.DordeRaFromHomeRoute,
                        null,
                        Pair("specialistId", specialistId)
                    )
                },
                onQuestionnaireClick = { chatId ->
                    featureNavigator.navigateWithArgs(
                        NavScreen.ChatScreen,
                        null,
                        Pair(NavScreen.ChatScreen.argumentKey ?: "", chatId)
                    )
                },
            )
        }
        // This destination is reached from the specialist list and from filter search with a
        // specialistId, or from outside the app through the deep link declared here.
        composable(
            route = ScreenRoute.DordeRaFromHomeRoute.toRoute(),
            arguments = listOf(navArgument(name = "specialistId") { type = NavType.StringType }),
            deepLinks = listOf(navDeepLink {
                // The {specialistId} placeholder binds to the navArgument of the same name above,
                // so renaming one requires renaming the other.
                uriPattern = "https://frontend-dev.app.example/specialist-questionnaire-from-home/{specialistId}"
            })
        ) { backStackEntry ->
            val specialistId = backStackEntry.arguments?.get("specialistId") as? String ?: ""
            // The deepLink value is rebuilt by appending the id to the same prefix as the
            // uriPattern above, so the two strings must be changed together. The argument is read
            // with an as? cast, so a missing or non-string value becomes an empty string.
            UserQuestionnaire(
                userId = specialistId,
                deepLink = "https://frontend-dev.app.example/specialist-questionnaire-from-home/" + specialistId,
                onBackClick = { featureNavigator.navController.popBackStack() }
            )
        }
        composable(screen = ScreenRoute.SpecialistsByFilterRoute) {
            // The chat and questionnaire callbacks mirror the specialist list's, so both screens
            // lead to the same ChatScreen and DordeRaFromHomeRoute destinations.
            SpecialistByServiceScreen(
                goToChat = { chatId ->
                    featureNavigator.navigateWithArgs(
                        NavScreen.ChatScreen,
                        null,
                        Pair(NavScreen.ChatScreen.argumentKey ?: "", chatId)
                    )
                },
                openSpecialistQuestionnaire = { specialistId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.DordeRaFromHomeRoute,
                        null,
                        Pair("specialistId", specialistId)
                    )
                },
                onBackClick = { featureNavigator.navController.popBackStack() },
                createNewOrder = {
                    featureNavigator.navigate(ScreenRoute.CreateOrderFromSpecialistListRoute)
                }
            )
        }
        composable(screen = ScreenRoute.CreateOrderFromSpecialistListRoute) {
            // onBack receives a category and navigates to the specialist list with it through
            // navigateWithArgs, rather than popping the back stack as the other screens' back
            // actions do.
            CreateOrderContainerScreen(
                featureNavigator = featureNavigator,
                onBack = { category ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.SpecialistsListRoute,
                        null,
                        Pair("category", category)
                    )
                },
            )
        }
        // The blog article can open another article through this same route, and every opening,
        // from home, the list or an article, passes the id under the blogId key.
        composable(
            route = ScreenRoute.CustomerBlogRoute.toRoute(),
            arguments = listOf(
                navArgument("blogId") {
                    // The string type keeps the as? String cast below working. With any other type
                    // the cast would yield null, and the screen would get the empty fallback.
                    type = NavType.StringType
                }
            ),
            deepLinks = listOf(navDeepLink {
                // The {blogId} placeholder must keep the same name as the navArgument declared
                // above for deep-linked ids to reach the screen.
                uriPattern = "https://frontend-dev.app.example/academy/{blogId}"
            })
        ) { backStackEntry ->
            BlogScreen(
                blogId = backStackEntry.arguments?.get("blogId") as? String ?: "",
                goToBlogScreen = { blogId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.CustomerBlogRoute,
                        null,
                        Pair("blogId", blogId)
                    )
                },
                goToBlogListScreen = {
                    featureNavigator.navigate(ScreenRoute.CustomerBlogListRoute)
                },
                onBackClick = { featureNavigator.navController.popBackStack() },
            )
        }
        composable(screen = ScreenRoute.CustomerBlogListRoute) {
            // The list opens articles through CustomerBlogRoute with the blogId key, the same way
            // the home screen and BlogScreen do.
            BlogListScreen(
                goToBlogScreen = { blogId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.CustomerBlogRoute,
                        null,
                        Pair("blogId", blogId)
                    )
                },
                onBackClick = { featureNavigator.navController.popBackStack() }
            )
        }
    }
}
