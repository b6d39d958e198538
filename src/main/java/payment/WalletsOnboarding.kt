package payment

/**
 * Each provider's onboarding is tracked separately; both start unfinished.
 */
data class WalletsOnboarding(
    val stripeOnboardingIsFinished: Boolean = false,
    val iyzicoOnboardingIsFinished: Boolean = false,
)
