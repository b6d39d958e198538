/*
 * Registers the guest-facing home flow as a nested navigation graph under the route of the given
 * FeatureNavHost. Each destination builds its screen and passes it lambdas that push further
 * destinations through the shared NavFlowNavigator, so the screens never handle routes themselves.
 * Actions that need an account lead to the EnterToTheAppScreen dialog, whose sign-up and sign-in
 * buttons leave this graph through the two callbacks passed in. IDs travel between destinations as
 * string arguments: category goes into the specialists list and blogId into the blog screen.
 */
package work.connect.w.feature.role.guest.home.ui.view.navigation

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import androidx.navigation.navOptions
import com.calrebex.connect.w.feature.blog.ui.view.BlogListScreen
import com.calrebex.connect.w.feature.blog.ui.view.BlogScreen
import androidx.navigation.compose.dialog
import routing.composable
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import navigation.route.Route as Routes
import work.connect.w.feature.common.home.all.categories.ui.AllCategoriesScreen
import work.connect.w.feature.role.customer.search.by.service.ui.view.SpecialistByServiceScreen
import work.connect.w.feature.role.customer.specialists.ui.view.SpecialistsListScreen
import work.connect.w.feature.role.guest.home.ui.view.screen.GuestHomeScreen
import work.connect.w.feature.role.guest.home.ui.view.widget.EnterToTheAppDialog

/**
 * openSelectUserRoleScreen and signIn are reached only from the dialog, so the caller decides
 * where the user goes after leaving the guest flow.
 */
fun NavGraphBuilder.guestHomeNavigationGraph(
    navHost: FeatureNavHost,
    featureNavigator: NavFlowNavigator,
    openSelectUserRoleScreen: () -> Unit,
    signIn: () -> Unit
) {
    // startDestination is a literal string, so it must match the route string that the HomeScreen
    // destination is registered under, or the graph cannot open.
    navigation(
        startDestination = "HomeScreen",
        route = navHost.route
    ) {
        composable(screen = Routes.HomeScreen) {
            // The three EnterToTheAppScreen lambdas are identical, so all of those home actions
            // end at the sign-in dialog. The category lambda matches the one in AllCategories, so
            // both paths open the same list.
            GuestHomeScreen(
                featureNavigator,
                { featureNavigator.navigate(Routes.AllCategories) },
                { featureNavigator.navigate(Routes.SpecialistsByFilterScreen) },
                { categoryId -> featureNavigator.navigateWithArgs(Routes.SpecialistsListScreen, null, Pair("category", categoryId)) },
                { featureNavigator.navigate(Routes.EnterToTheAppScreen) },
                { featureNavigator.navigate(Routes.EnterToTheAppScreen) },
                { featureNavigator.navigate(Routes.EnterToTheAppScreen) },
                { blogId -> featureNavigator.navigateWithArgs(Routes.GuestBlogScreen, null, Pair("blogId", blogId)) },
                { featureNavigator.navigate(Routes.GuestBlogListScreen) },
            )
        }
        composable(screen = Routes.AllCategories) {
            AllCategoriesScreen(
                featureNavigator,
                { categoryId -> featureNavigator.navigateWithArgs(Routes.SpecialistsListScreen, null, Pair("category", categoryId)) },
                { featureNavigator.navigate(Routes.SpecialistsByFilterScreen) }
            )
        }
        composable(
            screen = Routes.DordeRaFromHomeScreen,
            arguments = listOf(
                navArgument("specialistId") {
                    type = NavType.StringType
                }
            )
        ) { entry ->
            // The specialist route renders no screen: guests get the sign-in dialog in its place
            // (once, from an effect), so the specialistId argument is declared but never read here.
            LaunchedEffect(entry) {
                // The inclusive popUpTo removes the specialist entry from the back stack. Closing
                // the dialog then returns to the screen that was open before, instead of going
                // back into this empty route and launching the effect again.
                featureNavigator.navigate(Routes.EnterToTheAppScreen, navOptions { popUpTo(entry.destination.id) { inclusive = true } })
            }
        }
        composable(screen = Routes.SpecialistsByFilterScreen) {
            SpecialistByServiceScreen(
                { featureNavigator.navigate(Routes.EnterToTheAppScreen) },
                { specialistId -> featureNavigator.navigateWithArgs(Routes.DordeRaFromHomeScreen, null, Pair("specialistId", specialistId)) },
                { featureNavigator.navController.navigateUp() },
                {},
                { featureNavigator.navigate(Routes.EnterToTheAppScreen) }
            )
        }
        // Taps outside the dialog do not dismiss it. It closes through onDismissRequest, which
        // pops it with navigateUp and shows the screen underneath.
        dialog(
            route = Routes.EnterToTheAppScreen.route,
            dialogProperties = DialogProperties(dismissOnClickOutside = false)
        ) {
            EnterToTheAppDialog(
                goToSignUpScreen = openSelectUserRoleScreen,
                goToSignInScreen = signIn,
                onDismissRequest = { featureNavigator.navController.navigateUp() }
            )
        }
        composable(
            screen = Routes.SpecialistsListScreen,
            arguments = listOf(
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
                { featureNavigator.navigate(Routes.EnterToTheAppScreen) }
            )
        }
        composable(screen = Routes.GuestBlogListScreen) {
            BlogListScreen(
                goToBlogScreen = { blogId -> featureNavigator.navigateWithArgs(Routes.GuestBlogScreen, null, Pair("blogId", blogId)) },
                onBackClick = { featureNavigator.navController.navigateUp() }
            )
        }
        composable(
            screen = Routes.GuestBlogScreen,
            arguments = listOf(
                navArgument("blogId") {
                    type = NavType.StringType
                }
            )
        ) { backStackEntry ->
            val blogId = backStackEntry.arguments?.get("blogId") as? String

            BlogScreen(
                blogId = blogId.orEmpty(),
                goToBlogScreen = { selectedBlogId -> featureNavigator.navigateWithArgs(Routes.GuestBlogScreen, null, Pair("blogId", selectedBlogId)) },
                goToBlogListScreen = { featureNavigator.navigate(Routes.GuestBlogListScreen) },
                onBackClick = { featureNavigator.navController.navigateUp()}
            )
        }
    }
}
