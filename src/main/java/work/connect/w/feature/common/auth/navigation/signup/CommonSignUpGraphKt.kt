package work.connect.w.feature.common.auth.navigation.signup

import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import graph.composable
import graph.navigation
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import roles.RoleModel
import routes.composableArgs
import app.navigation.screens2.ScreenRoute
import work.connect.w.feature.common.auth.data.OtpCodeOwner
import work.connect.w.feature.common.auth.signup.SignUpScreen
import work.connect.w.feature.common.auth.signup.email.confirm.view.ConfirmEmailScreen
import work.connect.w.feature.common.auth.signup.otp_code.OtpCodeScreen
import work.connect.w.feature.common.auth.signup.user_type.user_role.SelectUserRoleScreen
import work.connect.w.feature.common.auth.signup.verify.email.code.ui.view.VerifyEmailCodeScreen
import work.connect.app.feature.common.environment.ui.util.DefaultEnvironmentProvider

fun NavGraphBuilder.commonSignUpGraph(
    featureNavHost: FeatureNavHost,
    featureNavigator: NavFlowNavigator,
    onBack: () -> Unit,
    onComplete: () -> Unit,
    onRestoreCancel: () -> Unit,
) {
    // SignUpScreen is the graph's entry point, and the whole graph is registered under
    // featureNavHost as its route.
    navigation(
        startDestination = ScreenRoute.SignUpScreen,
        route = featureNavHost
    ) {
        composable(route = ScreenRoute.SignUpScreen) {
            SignUpScreen(
                navigator = featureNavigator,
                onNavigateToCheckPhoneVerificationCodeScreen = { phoneNumber ->
                    featureNavigator.navigateWithArgs(
                        route = ScreenRoute.OtpCodeScreen,
                        null,
                        ScreenRoute.OtpCodeScreen.argName!! to phoneNumber,
                    )
                },
                onNavigateBackToRestoreAccountByPhone = { phoneNumber, userRole ->
                    featureNavigator.navigateWithArgs(
                        route = ScreenRoute.RestoreAccountByPhoneScreen,
                        null,
                        "phoneNumber" to phoneNumber,
                        "userRole" to userRole,
                    )
                },
                onBack = onBack,
                onComplete = onComplete,
            )
        }
        composable(route = ScreenRoute.ConfirmEmailScreen) {
            ConfirmEmailScreen(
                navigator = featureNavigator,
            )
        }
        composable(
            route = ScreenRoute.VerifyEmailVerificationTokenScreen,
            arguments = listOf(
                navArgument(ScreenRoute.VerifyEmailVerificationTokenScreen.argName!!) {
                    type = NavType.StringType
                }
            ),
            deepLinks = listOf(navDeepLink {
                // The deep link pattern is built from DefaultEnvironmentProvider.baseUrl, so the
                // link only matches URLs from the current environment's host, and the {token}
                // segment fills the declared string argument.
                uriPattern = DefaultEnvironmentProvider.baseUrl + "/check-email-code/{token}"
            }),
        ) { backStackEntry ->
            val token =
                (backStackEntry.arguments?.get(ScreenRoute.VerifyEmailVerificationTokenScreen.argKey()) as? String).orEmpty()
            VerifyEmailCodeScreen(
                token = token,
                onNavigateBack = remember(onBack, onComplete) {
                    { userRole: RoleModel ->
                        when (userRole) {
                            is RoleModel.Email -> onBack()
                            is RoleModel.Phone -> onComplete()
                        }
                    }
                },
                onBack = {
                    featureNavigator.navController.o()
                }
            )
        }
        composable(
            route = ScreenRoute.SignUpSelectUserRoleScreen,
        ) {
            SelectUserRoleScreen(
                onBack = { featureNavigator.navController.o() },
                onNavigateToSignUpScreen = {
                    featureNavigator.navigate(
                        route = ScreenRoute.SignUpScreen,
                    )
                }
            )
        }
        // The phone number arrives through OtpCodeScreen's argName, set in the sign-up callback,
        // and is read back with argKey(); an absent value yields an empty number.
        composableArgs(setOf(ScreenRoute.OtpCodeScreen)) { backStackEntry ->
            val phoneNumber = (backStackEntry.arguments?.get(ScreenRoute.OtpCodeScreen.argKey()) as? String).orEmpty()
            OtpCodeScreen(
                navigator = featureNavigator,
                restorableUserMobile = phoneNumber,
                otpCodeOwner = OtpCodeOwner.NewUser,
                onBack = { featureNavigator.navController.o() },
                onProceed = onBack,
                onComplete = onComplete,
            )
        }
        // The same OtpCodeScreen as the new-user route is used here, with DeletedUser as owner, so
        // the screen runs the restore path and also gets onRestoreCancel and the role.
        composableArgs(setOf(ScreenRoute.RestoreAccountByPhoneScreen)) { backStackEntry ->
            val phoneNumber = (backStackEntry.arguments?.get("phoneNumber") as? String).orEmpty()
            // Arguments are read with "phoneNumber" and "userRole" as literal keys, so they must
            // stay in step with the pair names passed from SignUpScreen; a missing or non-string
            // value becomes an empty string.
            val userRole = (backStackEntry.arguments?.get("userRole") as? String).orEmpty()
            OtpCodeScreen(
                navigator = featureNavigator,
                restorableUserMobile = phoneNumber,
                otpCodeOwner = OtpCodeOwner.DeletedUser,
                onBack = { featureNavigator.navController.o() },
                onProceed = onBack,
                onComplete = onComplete,
                onRestoreCancel = remember(onRestoreCancel) { { onRestoreCancel() } },
                userRole = userRole,
            )
        }
    }
}
