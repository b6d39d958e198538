/*
 * Registers the password recovery flow as a nested graph under the feature host route, starting at
 * the email entry step. The reset step reads a token string argument, which can arrive by normal
 * navigation or by a deep link built from the environment's base URL. The reset screen receives
 * that token, and both screens go back by calling navigateUp on the shared navigator's controller.
 */
package work.connect.w.feature.common.auth.password.recovery.ui.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.recovery.RecoveryStep
import androidx.navigation.compose.composable
import routing.composable
import routing.navigation
import routing.routePattern
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import work.connect.app.feature.common.environment.ui.util.DefaultEnvironmentProvider
import work.connect.w.feature.common.auth.password.recovery.ui.view.passwordEmailScreen
import work.connect.w.feature.common.auth.password.recovery.ui.view.resetPasswordScreen

fun commonPasswordRecoveryGraph(
    builder: NavGraphBuilder,
    featureNavHost: FeatureNavHost,
    featureNavigator: NavFlowNavigator,
) {
    // The nested graph uses featureNavHost as its own route, so navigating to that route opens the
    // email step first.
    builder.navigation(
        startDestination = RecoveryStep.EnterRecoveryEmailStep,
        route = featureNavHost,
    ) {

        composable(RecoveryStep.EnterRecoveryEmailStep) {
            // Back pops one destination off the navigator's controller rather than leaving the
            // whole flow.
            passwordEmailScreen(
                navigator = featureNavigator,
                onBackClick = { featureNavigator.navController.navigateUp() },
            )
        }

        composable(
            route = routePattern(RecoveryStep.SaveNewPasswordStep),
            arguments = listOf(
                navArgument(RecoveryStep.SaveNewPasswordStep.token!!) {
                    // The argument name comes from the step's token, and the same name is used in
                    // the route pattern, the deep link placeholder and the lookup below.
                    type = NavType.StringType
                },
            ),
            deepLinks = listOf(
                navDeepLink {
                    // The braces make the path segment after /reset-password/ fill the token
                    // argument.
                    uriPattern = "${DefaultEnvironmentProvider.getBaseUrl()}/reset-password/" +
                        "{${RecoveryStep.SaveNewPasswordStep.token!!}}"
                }
            ),
        ) { backStackEntry ->

            val token = backStackEntry.arguments?.getString(
                RecoveryStep.SaveNewPasswordStep.token
            ).orEmpty()

            // A missing bundle or key becomes an empty string, so the screen always gets a
            // non-null token.
            resetPasswordScreen(
                token = token,
                navController = featureNavigator,
                onNavigateBack = { featureNavigator.navController.navigateUp() },
            )
        }
    }
}
