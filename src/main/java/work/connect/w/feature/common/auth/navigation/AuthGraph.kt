/*
 * Registers the onboarding and authentication part of the navigation graph as one nested graph
 * under the given route. The graph starts at a welcome screen, then adds the sign-up, customer and
 * specialist sign-up, sign-in and password-recovery flows. Each flow is attached under its own
 * OnboardingFlow route. All moves between flows go through the shared NavFlowNavigator, either
 * directly or through the callbacks each flow receives.
 */
package work.connect.w.feature.common.auth.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navOptions
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import app.onboarding.OnboardingFlow
import app.navigation.screens2.ScreenRoute
import routing.composable
import routing.navigation
import work.connect.w.feature.common.auth.navigation.signin.commonSignInGraph
import work.connect.w.feature.common.auth.navigation.signup.commonSignUpGraph
import work.connect.w.feature.common.auth.password.recovery.ui.navigation.commonPasswordRecoveryGraph
import work.connect.w.feature.role.guest.main.screens.initial.GuestMainScreen
import work.connect.w.feature.role.specialist.auth.user.info.ui.navigation.customerSignUpGraph
import work.connect.w.feature.role.specialist.auth.user.info.ui.navigation.specialistSignUpGraph

fun NavGraphBuilder.authGraph(
    navHost: FeatureNavHost,
    featureNavigator: NavFlowNavigator,
) {
    // Every destination and sub-graph added in this block belongs to the nested graph registered
    // under navHost. Opening that route lands on WelcomeFlow first.
    navigation(
        startDestination = OnboardingFlow.WelcomeFlow,
        route = navHost,
    ) {
        // From the welcome screen, one action opens the role-selection screen and the other opens
        // the sign-in flow.
        composable(OnboardingFlow.WelcomeFlow) {
            GuestMainScreen(
                openSelectUserRoleScreen = {
                    featureNavigator.navigate(ScreenRoute.SignUpSelectUserRoleScreen)
                },
                signIn = {
                    featureNavigator.navigate(OnboardingFlow.CommonSignInFlow)
                },
            )
        }

        // Inside with, this is the navigator, so the callbacks can call navigate directly and the
        // navigator can be passed as this.
        with(featureNavigator) {
            commonSignUpGraph(
                featureNavHost = OnboardingFlow.CommonSignUpFlow,
                featureNavigator = this,
                onBack = {
                    navigate(OnboardingFlow.CustomerSignUpFlow)
                },
                onComplete = {
                    navigate(OnboardingFlow.SpecialistSignUpFlow)
                },
                onRestoreCancel = {
                    navigate(
                        OnboardingFlow.CommonSignInFlow,
                        navOptions = navOptions {
                            // Before sign-in opens, the back stack is popped up to destination id
                            // 0, and that destination is popped too.
                            popUpTo(0) { inclusive = true }
                        }
                    )
                }
            )
        }

        customerSignUpGraph(
            featureNavHost = OnboardingFlow.CustomerSignUpFlow,
            featureNavigator = featureNavigator
        )

        specialistSignUpGraph(
            navHost = OnboardingFlow.SpecialistSignUpFlow,
            featureNavigator = featureNavigator
        )

        with(featureNavigator) {
            // Inside with, this means the navigator, so the nested graph builder has to be passed
            // explicitly through the navigation label.
            commonSignInGraph(
                builder = this@navigation,
                featureNavHost = OnboardingFlow.CommonSignInFlow,
                navController = this,
                onBack = {
                    navigate(OnboardingFlow.RecoveryPasswordFlow)
                },
                onSignIn = {
                    navigate(OnboardingFlow.CustomerSignUpFlow)
                },
                onRegister = {
                    navigate(OnboardingFlow.SpecialistSignUpFlow)
                },
            )
        }

        // Outside any with block, this is the nested graph builder again.
        commonPasswordRecoveryGraph(
            builder = this,
            featureNavHost = OnboardingFlow.RecoveryPasswordFlow,
            featureNavigator = featureNavigator,
        )
    }
}
