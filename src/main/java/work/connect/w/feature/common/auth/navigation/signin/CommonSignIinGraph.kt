/*
 * Builds the sign-in nested navigation graph under featureNavHost, starting at the login screen.
 * From login the user can open role selection or an account-restore OTP dialog, which receives the
 * phone number and role as arguments. Role selection and the OTP dialog leave the graph only
 * through the caller's onSignIn and onRegister callbacks. A restore-account deep link built from
 * the environment base URL opens the redirect screen with a token. All moves inside the graph go
 * through the same navController.
 */
package work.connect.w.feature.common.auth.navigation.signin

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.navDeepLink
import androidx.navigation.compose.dialog
import routing.composable
import routing.navigation
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import routing.routePattern
import role.RoleModel
import app.navigation4.Screen
import work.connect.app.feature.common.environment.ui.util.DefaultEnvironmentProvider
import work.connect.w.feature.common.auth.common.ui.RestoreAccountRedirectScreen
import work.connect.w.feature.common.auth.data.OtpCodeOwner
import work.connect.w.feature.common.auth.signin.view.SignInScreen
import work.connect.w.feature.common.auth.signup.otp_code.OtpCodeScreen
import work.connect.w.feature.common.auth.signup.user_type.user_role.SelectUserRoleScreen

/**
 * onBack is used only as the login screen's forgot-password action, not as a general back handler.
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
        startDestination = Screen.LoginScreen,
        route = featureNavHost,
    ) {
        composable(
            screen = Screen.LoginScreen,
        ) {
            // restoreAccountByPhone passes its values under the keys "phoneNumber" and "userRole",
            // which the dialog below reads back by the same names; if either side renames a key,
            // the dialog gets an empty string instead of an error.
            SignInScreen(
                navController = navController,
                forgotPassword = { onBack() },
                openSelectUserRoleScreen = {
                    navController.navigate(Screen.SignInSelectUserRoleScreen)
                },
                restoreAccountByPhone = { phoneNumber, userRole ->
                    navController.navigateWithArgs(
                        navigationFlow = Screen.RestoreAccountByPhoneScreenFromSignInScreen,
                        null,
                        "phoneNumber" to phoneNumber,
                        "userRole" to userRole
                    )
                }
            )
        }

        composable(
            screen = Screen.SignInSelectUserRoleScreen,
        ) {
            SelectUserRoleScreen(
                navigateBack = { navController.navController.navigateUp() },
                nextScreen = { it ->
                    when (it) {
                        // Choosing Customer leaves this graph through onSignIn and Specialist
                        // through onRegister; any other role is ignored and the user stays on this
                        // screen.
                        RoleModel.Customer -> {
                            onSignIn()
                        }

                        RoleModel.Specialist -> {
                            onRegister()
                        }

                        else -> {}
                    }
                }
            )
        }

        composable(
            screen = Screen.RestoreAccountRedirectScreen,
            deepLinks = listOf(
                navDeepLink {
                    // The path placeholder is the screen's title, so title must be non-null or the
                    // !! throws while the graph is built. The same title is the argument key read
                    // below, and a missing token becomes an empty string.
                    uriPattern =
                        "${DefaultEnvironmentProvider.getBaseUrl()}/restore-account/{${Screen.RestoreAccountRedirectScreen.title!!}}"
                }
            )
        ) { backStackEntry ->
            val tokenValue =
                backStackEntry.arguments?.getString(Screen.RestoreAccountRedirectScreen.title).orEmpty()
            // goToSignInScreen pushes LoginScreen without popping, so a new login entry sits above
            // the redirect screen on the back stack.
            RestoreAccountRedirectScreen(
                token = tokenValue,
                onBackClick = { navController.navController.navigateUp() },
                goToSignInScreen = { navController.navigate(Screen.LoginScreen) },
            )
        }

        // Registered as a dialog, so the OTP screen is shown over the login screen rather than
        // replacing it.
        dialog(
            route = routePattern(Screen.RestoreAccountByPhoneScreenFromSignInScreen)
        ) { backStackEntry ->
            val phoneNumber = (backStackEntry.arguments?.get("phoneNumber") as? String).orEmpty()
            // A missing or non-String argument becomes an empty string rather than failing.
            val userType = (backStackEntry.arguments?.get("userRole") as? String).orEmpty()
            // onAccountRestored pops back to the route "LoginScreen" inclusive and then pushes a
            // fresh login, so the old login entry is replaced. That pop only happens if the
            // literal string matches the login route.
            OtpCodeScreen(
                featureNavigator = navController,
                phoneNumber = phoneNumber,
                otpCodeOwner = OtpCodeOwner.DeletedUser,
                onBackClick = { navController.navController.navigateUp()},
                userRole = userType,
                onNewUserVerified = onSignIn,
                onExistUserVerified = onRegister,
                onAccountRestored = {
                    val options = NavOptions.Builder()
                        .setPopUpTo("LoginScreen", inclusive = true)
                        .build()
                    navController.navigate(Screen.LoginScreen, options)
                }
            )
        }

    }
}
