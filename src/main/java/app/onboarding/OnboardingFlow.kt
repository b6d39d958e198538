/*
 * Declares six onboarding destinations as singleton FeatureNavHost subclasses, each reached
 * through its route string, with a label equal to that route.
 */
package app.onboarding

import app.navigation2.FeatureNavHost

/**
 * None of the six objects sets subtitle, description or caption, so all three stay null for every
 * destination.
 */
sealed class OnboardingFlow(
    override val route: String,
    val label: String,
    override val subtitle: String? = null,
    val description: String? = null,
    val caption: String? = null,
) : FeatureNavHost() {

    object WelcomeFlow : OnboardingFlow(
        route = "Welcome",
        label = "Welcome",
    )

    object CommonSignUpFlow : OnboardingFlow(
        route = "CommonSignUp",
        label = "CommonSignUp",
    )

    object CustomerSignUpFlow : OnboardingFlow(
        route = "CustomerSignUp",
        label = "CustomerSignUp",
    )

    object SpecialistSignUpFlow : OnboardingFlow(
        route = "SpecialistSignUp",
        label = "SpecialistSignUp",
    )

    object CommonSignInFlow : OnboardingFlow(
        route = "CommonSignIn",
        label = "CommonSignIn",
    )

    object RecoveryPasswordFlow : OnboardingFlow(
        route = "RecoveryPassword",
        label = "RecoveryPassword",
    )
}
