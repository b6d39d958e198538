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
import navigator.FeatureNavigator
import routing.composable
import app.screens.ScreenRoute
import work.connect.w.feature.common.home.all.categories.ui.AllCategoriesScreen
import work.connect.w.feature.role.customer.home.ui.info.view.HomeScreen
import work.connect.w.feature.role.customer.order.create.ui.view.CreateOrderContainerScreen
import work.connect.w.feature.role.customer.search.by.service.ui.view.SpecialistByServiceScreen
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.UserQuestionnaire
import work.connect.w.feature.role.customer.specialists.ui.view.SpecialistsListScreen

/**
 * Builds the customer home graph under the route featureNavHost.title; every screen in it
 * navigates through the one featureNavigator passed in.
 */
fun NavGraphBuilder.customerHomeGraph(
    featureNavHost: FeatureNavHost,
    featureNavigator: FeatureNavigator,
) {
    // The start destination is the literal "HomeScreen", so it has to stay equal to the route that
    // ScreenRoute.HomeScreenRoute registers, or the graph has no valid start.
    navigation(
        startDestination = "HomeScreen",
        route = featureNavHost.title
    ) {
        composable(route = ScreenRoute.HomeScreenRoute) {
            HomeScreen(
                navigator = featureNavigator,
                toAllCategories = {
                    featureNavigator.navigate(ScreenRoute.AllCategoriesRoute)
                },
                toSpecialistsListScreen = { category ->
                    featureNavigator.navigateWithArgs(
                        route = ScreenRoute.SpecialistsListRoute,
                        null,
                        Pair("category", category)
                    )
                },
                openBlogPreview = { blogId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.CustomerBlogRoute,
                        null,
                        Pair("blogId", blogId)
                    )
                },
                openBlogList = { featureNavigator.navigate(ScreenRoute.CustomerBlogListRoute) },
                openFilteredSpecialists = { featureNavigator.navigate(ScreenRoute.SpecialistsByFilterRoute) }
            )
        }
        composable(route = ScreenRoute.AllCategoriesRoute) {
            AllCategoriesScreen(
                navigator = featureNavigator,
                toSpecialistsListScreen = { categoryId ->
                    featureNavigator.navigateWithArgs(
                        route = ScreenRoute.SpecialistsListRoute,
                        null,
                        Pair("category", categoryId)
                    )
                },
                toFilteredSpecialists = { featureNavigator.navigate(ScreenRoute.SpecialistsByFilterRoute) }
            )
        }
        // Routes that take arguments are registered through toRoute(), and callers reach them with
        // navigateWithArgs under the same key; renaming a key means changing both the registration
        // and every caller.
        composable(
            route = ScreenRoute.SpecialistsListRoute.toRoute(),
            arguments = listOf(navArgument(name = "category") { type = NavType.StringType }),
        ) { backStackEntry ->
            val categoryId = backStackEntry.arguments?.getString("category") ?: ""
            SpecialistsListScreen(
                navigator = featureNavigator,
                spacialization = categoryId,
                onBack = { featureNavigator.navController.popBackStack() },
                onClickCreateOrder = {
                    featureNavigator.navigate(ScreenRoute.CreateOrderFromSpecialistListRoute)
                },
                onTapOnSpecialist = { specialistId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.DordeRaFromHomeRoute,
                        null,
                        Pair("specialistId", specialistId)
                    )
                },
                openChat = { chatId ->
                    featureNavigator.navigateWithArgs(
                        NavScreen.ChatScreen,
                        null,
                        Pair(NavScreen.ChatScreen.argumentKey ?: "", chatId)
                    )
                },
            )
        }
        // This screen is reached both from inside the app and from its deep link; in either case
        // the id arrives as the "specialistId" string argument.
        composable(
            route = ScreenRoute.DordeRaFromHomeRoute.toRoute(),
            arguments = listOf(navArgument(name = "specialistId") { type = NavType.StringType }),
            deepLinks = listOf(navDeepLink {
                // The {specialistId} placeholder must match the declared argument name, or the
                // deep link will not fill the argument.
                uriPattern = "https://frontend-dev.app.example/specialist-questionnaire-from-home/{specialistId}"
            })
        ) { backStackEntry ->
            val specialistId = backStackEntry.arguments?.get("specialistId") as? String ?: ""
            // The share URL repeats the deep-link pattern with the id filled in, so the two
            // strings must change together for shared links to open this screen.
            UserQuestionnaire(
                specialistId = specialistId,
                shareUrl = "https://frontend-dev.app.example/specialist-questionnaire-from-home/" + specialistId,
                onBack = { featureNavigator.navController.popBackStack() }
            )
        }
        // The list screen and this filtered screen send the same specialistId and chat arguments,
        // so both lead to the same questionnaire and chat destinations.
        composable(ScreenRoute.SpecialistsByFilterRoute) {
            SpecialistByServiceScreen(
                openChat = { chatId ->
                    featureNavigator.navigateWithArgs(
                        NavScreen.ChatScreen,
                        null,
                        Pair(NavScreen.ChatScreen.argumentKey ?: "", chatId)
                    )
                },
                onTapOnSpecialist = { specialistId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.DordeRaFromHomeRoute,
                        null,
                        Pair("specialistId", specialistId)
                    )
                },
                onBack = { featureNavigator.navController.popBackStack() },
                onClickCreateOrder = {
                    featureNavigator.navigate(ScreenRoute.CreateOrderFromSpecialistListRoute)
                }
            )
        }
        // Leaving the order screen by category goes back to the specialists list with the
        // "category" argument, the same way the home screens do.
        composable(route = ScreenRoute.CreateOrderFromSpecialistListRoute) {
            CreateOrderContainerScreen(
                navigator = featureNavigator,
                toSpecialistsListScreen = { category ->
                    featureNavigator.navigateWithArgs(
                        route = ScreenRoute.SpecialistsListRoute,
                        null,
                        Pair("category", category)
                    )
                },
            )
        }
        // Opening another post from inside BlogScreen pushes a new CustomerBlogRoute entry, so
        // going back returns to the previous post.
        composable(
            route = ScreenRoute.CustomerBlogRoute.toRoute(),
            arguments = listOf(
                navArgument("blogId") {
                    type = NavType.StringType
                }
            ),
            deepLinks = listOf(navDeepLink {
                // The {blogId} placeholder must match the navArgument name declared above, or the
                // deep link cannot fill the argument.
                uriPattern = "https://frontend-dev.app.example/academy/{blogId}"
            })
        ) { backStackEntry ->
            BlogScreen(
                id = backStackEntry.arguments?.get("blogId") as? String ?: "",
                openBlogPreview = { blogId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.CustomerBlogRoute,
                        null,
                        Pair("blogId", blogId)
                    )
                },
                openBlogList = {
                    featureNavigator.navigate(ScreenRoute.CustomerBlogListRoute)
                },
                onBack = { featureNavigator.navController.popBackStack() },
            )
        }
        // Choosing a post from the list pushes a new blog entry, and going back returns to this
        // list.
        composable(route = ScreenRoute.CustomerBlogListRoute) {
            BlogListScreen(
                openBlogPreview = { blogId ->
                    featureNavigator.navigateWithArgs(
                        ScreenRoute.CustomerBlogRoute,
                        null,
                        Pair("blogId", blogId)
                    )
                },
                onBack = { featureNavigator.navController.popBackStack() }
            )
        }
    }
}
