package work.connect.w.feature.role.guest.home.ui.view.navigation

import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.calrebex.connect.w.feature.blog.ui.view.BlogListScreen
import com.calrebex.connect.w.feature.blog.ui.view.BlogScreen
import navbuilder.composable
import navbuilder.composableWithArguments
import navbuilder.dialog
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import routes.Routes
import work.connect.w.feature.common.home.all.categories.ui.AllCategoriesScreen
import work.connect.w.feature.role.customer.search.by.service.ui.view.SpecialistByServiceScreen
import work.connect.w.feature.role.customer.specialists.ui.view.SpecialistsListScreen
import work.connect.w.feature.role.guest.home.ui.view.screen.GuestHomeScreen
import work.connect.w.feature.role.guest.home.ui.view.widget.EnterToTheAppDialog

/**
 * Builds the nested guest graph under navHost.route; every action that needs an account opens the
 * EnterToTheApp dialog.
 */
fun NavGraphBuilder.guestHomeNavigationGraph(
    navHost: FeatureNavHost,
    featureNavigator: NavFlowNavigator,
    openSelectUserRoleScreen: () -> Unit,
    signIn: () -> Unit
) {
    // The start destination is the literal "HomeScreen", not Routes.HomeScreen; the two must match
    // or the graph has no valid start.
    navigation(
        startDestination = "HomeScreen",
        route = navHost.route
    ) {
        composable(route = Routes.HomeScreen) {
            // Three of these actions lead to the same sign-in dialog, because guests cannot use
            // them.
            GuestHomeScreen(
                featureNavigator,
                { featureNavigator.navigate(Routes.AllCategories) },
                { featureNavigator.navigate(Routes.SpecialistByService) },
                { categoryId -> featureNavigator.navigateWithArgs(Routes.SpecialistsList, null, Pair("category", categoryId)) },
                { featureNavigator.navigate(Routes.EnterToTheApp) },
                { featureNavigator.navigate(Routes.EnterToTheApp) },
                { featureNavigator.navigate(Routes.EnterToTheApp) },
                { blogId -> featureNavigator.navigateWithArgs(Routes.Blog, null, Pair("blogId", blogId)) },
                { featureNavigator.navigate(Routes.BlogList) },
            )
        }
        composable(route = Routes.AllCategories) {
            AllCategoriesScreen(
                featureNavigator,
                { categoryId -> featureNavigator.navigateWithArgs(Routes.SpecialistsList, null, Pair("category", categoryId)) },
                { featureNavigator.navigate(Routes.SpecialistByService) }
            )
        }
        composableWithArguments(
            route = Routes.Specialist,
            listOf(
                navArgument("specialistId") {
                    type = NavType.StringType
                }
            )
        ) {
            // The specialist route renders no screen: guests get the sign-in dialog instead, so
            // the specialistId argument is declared but never read here.
            featureNavigator.navigate(Routes.EnterToTheApp)
        }
        composable(route = Routes.SpecialistByService) {
            SpecialistByServiceScreen(
                { featureNavigator.navigate(Routes.EnterToTheApp) },
                { specialistId -> featureNavigator.navigateWithArgs(Routes.Specialist, null, Pair("specialistId", specialistId)) },
                { featureNavigator.navController.navigateUp() },
                {},
                { featureNavigator.navigate(Routes.EnterToTheApp) }
            )
        }
        // Outside taps do not dismiss the dialog, so a guest leaves it only through one of its
        // three callbacks.
        dialog(
            route = Routes.EnterToTheApp,
            properties = DialogProperties(dismissOnClickOutside = false)
        ) {
            EnterToTheAppDialog(
                openSelectUserRoleScreen = openSelectUserRoleScreen,
                signIn = signIn,
                navigateUp = { featureNavigator.navController.navigateUp() }
            )
        }
        composableWithArguments(
            route = Routes.SpecialistsList,
            listOf(
                navArgument("category") {
                    type = NavType.StringType
                }
            )
        ) { backStackEntry ->
            val category = backStackEntry.arguments?.getString("category").orEmpty()
            SpecialistsListScreen(
                featureNavigator,
                category,
                { featureNavigator.navController.navigateUp() },
                {},
                { featureNavigator.navigate(Routes.EnterToTheApp) }
            )
        }
        composable(route = Routes.BlogList) {
            BlogListScreen(
                navigateToBlog = { blogId -> featureNavigator.navigateWithArgs(Routes.Blog, null, Pair("blogId", blogId)) },
                navigateUp = { featureNavigator.navController.navigateUp() }
            )
        }
        composableWithArguments(
            route = Routes.Blog,
            listOf(
                navArgument("blogId") {
                    type = NavType.StringType
                }
            )
        ) { backStackEntry ->
            val blogId = backStackEntry.arguments?.get("blogId") as? String

            BlogScreen(
                blogId = blogId.orEmpty(),
                navigateToBlog = { selectedBlogId -> featureNavigator.navigateWithArgs(Routes.Blog, null, Pair("blogId", selectedBlogId)) },
                navigateBack = { featureNavigator.navigate(Routes.BlogList) },
                navigateUp = { featureNavigator.navController.navigateUp()}
            )
        }
    }
}
