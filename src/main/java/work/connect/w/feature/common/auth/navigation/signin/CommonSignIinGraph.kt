package work.connect.w.feature.common.auth.navigation.signin

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.navDeepLink
import navdialog.dialog
import navgraph.composable
import navgraph.navigation
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import navroutes.guardedRoute
import roles.RoleModel
import app.navigation4.Screen
import work.connect.app.feature.common.environment.ui.util.DefaultEnvironmentProvider
import work.connect.w.feature.common.auth.common.ui.RestoreAccountRedirectScreen
import work.connect.w.feature.common.auth.data.OtpCodeOwner
import work.connect.w.feature.common.auth.signin.view.SignInScreen
import work.connect.w.feature.common.auth.signup.otp_code.OtpCodeScreen
import work.connect.w.feature.common.auth.signup.user_type.user_role.SelectUserRoleScreen

/**
 * Builds the nested sign-in graph, which starts at the login screen; leaving it is left to the
 * onBack, onSignIn and onRegister callbacks.
 */
fun commonSignInGraph(
    builder: NavGraphBuilder,
    featureNavHost: FeatureNavHost,
    navController: NavFlowNavigator,
    onBack: () -> Unit,
    onSignIn: () -> Unit,
    onRegister: () -> Unit
) {
    builder.navigation(
        startDestinationRoute = Screen.LoginScreen,
        graphNavRoute = featureNavHost,
    ) {
        composable(
            route = Screen.LoginScreen,
        ) {
            SignInScreen(
                navController = navController,
                onBack = { onBack() },
                onRegisterClick = {
                    navController.navigate(Screen.SignInSelectUserRoleScreen)
                },
                onRestoreClick = { phoneNumber, userRole ->
                    navController.navigateWithArgs(
                        route = Screen.RestoreAccountByPhoneScreenFromSignInScreen,
                        null,
                        "phoneNumber" to phoneNumber,
                        "userRole" to userRole
                    )
                }
            )
        }

        composable(
            route = Screen.SignInSelectUserRoleScreen,
        ) {
            SelectUserRoleScreen(
                onBack = { navController.navigateUp() },
                nextClick = { it ->
                    when (it) {
                        // Choosing Primary leaves this graph through onSignIn and Secondary
                        // through onRegister; any other role is ignored and the user stays on this
                        // screen.
                        RoleModel.Primary -> {
                            onSignIn()
                        }

                        RoleModel.Secondary -> {
                            onRegister()
                        }

                        else -> {}
                    }
                }
            )
        }

        composable(
            route = Screen.RestoreAccountRedirectScreen,
            deepLinks = listOf(
                navDeepLink {
                    // The deep-link path segment is named by the title, so the title must be
                    // non-null here or registration throws; the same title is the key read back
                    // from the arguments below.
                    uriPattern =
                        "${DefaultEnvironmentProvider.instance().getBaseUrl()}/restore-account/{${Screen.RestoreAccountRedirectScreen.title!!}}"
                }
            )
        ) { backStackEntry ->
            val tokenValue =
                backStackEntry.arguments?.getString(Screen.RestoreAccountRedirectScreen.title).orEmpty()
            // A link without the token argument yields an empty token rather than null, so the
            // screen always receives a string.
            RestoreAccountRedirectScreen(
                token = tokenValue,
                onBack = { navController.navigateUp() },
                onOpenSignIn = { navController.navigate(Screen.LoginScreen) },
            )
        }

        // Registered as a dialog, so the sign-in screen stays beneath it and navigateUp returns
        // there.
        dialog(
            route = guardedRoute(Screen.RestoreAccountByPhoneScreenFromSignInScreen)
        ) { backStackEntry ->
            val phoneNumber = (backStackEntry.arguments?.get("phoneNumber") as? String).orEmpty()
            // Both arguments are read untyped and cast; a missing or non-string value becomes an
            // empty string instead of failing.
            val userType = (backStackEntry.arguments?.get("userRole") as? String).orEmpty()
            OtpCodeScreen(
                navController = navController,
                phoneNumber = phoneNumber,
                codeOwner = OtpCodeOwner.DeletedUser,
                onBack = { navController.navigateUp()},
                userRole = userType,
                onSignIn = onSignIn,
                onRegister = onRegister,
                onClearBackStuck = {
                    val options = NavOptions.Builder()
                        .setPopUpTo("LoginScreen", inclusive = true)
                        .build()
                    navController.navigate(Screen.LoginScreen, options)
                }
            )
        }

    }
}
