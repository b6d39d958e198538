/*
 * Builds the sign-up navigation subgraph under the featureNavHost route, starting at the sign-up
 * screen. Each destination passes screen callbacks either to the shared featureNavigator or to the
 * caller's onBack, onComplete and onRestoreCancel. Phone entry leads to the OTP screen for a new
 * user, or to that same screen in restore mode for a deleted account. Arguments for those two
 * routes are written when navigating and read back by the destination, falling back to an empty
 * string. An email-verification destination can also be opened through a deep link that carries a
 * token.
 */
package work.connect.w.feature.common.auth.navigation.signup

import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.compose.composable
import routing.composable
import routing.navigation
import routing.routePattern
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import role.RoleModel
import app.navigation.screens2.ScreenRoute
import work.connect.w.feature.common.auth.data.OtpCodeOwner
import work.connect.w.feature.common.auth.signup.SignUpScreen
import work.connect.w.feature.common.auth.signup.email.confirm.view.ConfirmEmailScreen
import work.connect.w.feature.common.auth.signup.otp_code.OtpCodeScreen
import work.connect.w.feature.common.auth.signup.user_type.user_role.SelectUserRoleScreen
import work.connect.w.feature.common.auth.signup.verify.email.code.ui.view.VerifyEmailCodeScreen
import work.connect.app.feature.common.environment.ui.util.DefaultEnvironmentProvider

/**
 * The graph never calls the three lambdas itself. It only hands them to screens, so the same
 * lambda can mean different outcomes: for OTP, a verified new user triggers onBack and an existing
 * user triggers onComplete.
 */
fun NavGraphBuilder.commonSignUpGraph(
    featureNavHost: FeatureNavHost,
    featureNavigator: NavFlowNavigator,
    onBack: () -> Unit,
    onComplete: () -> Unit,
    onRestoreCancel: () -> Unit,
) {
    navigation(
        startDestination = ScreenRoute.SignUpScreen,
        route = featureNavHost
    ) {
        composable(screen = ScreenRoute.SignUpScreen) {
            SignUpScreen(
                navigator = featureNavigator,
                onNavigateToCheckPhoneVerificationCodeScreen = { phoneNumber ->
                    featureNavigator.navigateWithArgs(
                        navigationFlow = ScreenRoute.OtpCodeScreen,
                        null,
                        ScreenRoute.OtpCodeScreen.argumentKey!! to phoneNumber,
                    )
                },
                onNavigateBackToRestoreAccountByPhone = { phoneNumber, userRole ->
                    featureNavigator.navigateWithArgs(
                        navigationFlow = ScreenRoute.RestoreAccountByPhoneScreen,
                        null,
                        "phoneNumber" to phoneNumber,
                        "userRole" to userRole,
                    )
                },
                onBack = onBack,
                onComplete = onComplete,
            )
        }
        composable(screen = ScreenRoute.ConfirmEmailScreen) {
            ConfirmEmailScreen(
                navController = featureNavigator,
            )
        }
        composable(
            screen = ScreenRoute.VerifyEmailVerificationTokenScreen,
            arguments = listOf(
                navArgument(ScreenRoute.VerifyEmailVerificationTokenScreen.argumentKey!!) {
                    type = NavType.StringType
                }
            ),
            deepLinks = listOf(navDeepLink {
                // The {token} placeholder fills the argument declared above only when argumentKey
                // is named "token". Otherwise the token read below ends up empty.
                uriPattern = DefaultEnvironmentProvider.getBaseUrl() + "/check-email-code/{token}"
            }),
        ) { backStackEntry ->
            val token =
                (backStackEntry.arguments?.get(ScreenRoute.VerifyEmailVerificationTokenScreen.argumentKey) as? String).orEmpty()
            // The token becomes "" when it is missing or not a String. remember, keyed on onBack
            // and onComplete, rebuilds the role handler only when either lambda changes. For that
            // handler, Customer calls onBack, Specialist calls onComplete, and Guest does nothing.
            VerifyEmailCodeScreen(
                verificationToken = token,
                navigateFurther = remember(onBack, onComplete) {
                    { userRole: RoleModel ->
                        when (userRole) {
                            is RoleModel.Customer -> onBack()
                            is RoleModel.Specialist -> onComplete()
                            is RoleModel.Guest -> Unit
                        }
                    }
                },
                navigateBack = {
                    featureNavigator.navController.popBackStack()
                }
            )
        }
        composable(
            screen = ScreenRoute.SignUpSelectUserRoleScreen,
        ) {
            // Choosing a role moves forward to the sign-up screen, which is also this graph's
            // start destination.
            SelectUserRoleScreen(
                navigateBack = { featureNavigator.navController.popBackStack() },
                nextScreen = {
                    featureNavigator.navigate(
                        navigationFlow = ScreenRoute.SignUpScreen,
                    )
                }
            )
        }
        composable(route = routePattern(ScreenRoute.OtpCodeScreen)) { backStackEntry ->
            val phoneNumber = (backStackEntry.arguments?.get(ScreenRoute.OtpCodeScreen.argumentKey) as? String).orEmpty()
            OtpCodeScreen(
                featureNavigator = featureNavigator,
                phoneNumber = phoneNumber,
                otpCodeOwner = OtpCodeOwner.NewUser,
                onBackClick = { featureNavigator.navController.popBackStack() },
                onNewUserVerified = onBack,
                onExistUserVerified = onComplete,
            )
        }
        // This route reuses OtpCodeScreen with the DeletedUser owner. The remembered
        // onAccountRestored wrapper forwards to onRestoreCancel and is recreated only when that
        // lambda changes.
        composable(route = routePattern(ScreenRoute.RestoreAccountByPhoneScreen)) { backStackEntry ->
            val phoneNumber = (backStackEntry.arguments?.get("phoneNumber") as? String).orEmpty()
            val userRole = (backStackEntry.arguments?.get("userRole") as? String).orEmpty()
            OtpCodeScreen(
                featureNavigator = featureNavigator,
                phoneNumber = phoneNumber,
                otpCodeOwner = OtpCodeOwner.DeletedUser,
                onBackClick = { featureNavigator.navController.popBackStack() },
                onNewUserVerified = onBack,
                onExistUserVerified = onComplete,
                onAccountRestored = remember(onRestoreCancel) { { onRestoreCancel() } },
                userRole = userRole,
            )
        }
    }
}
