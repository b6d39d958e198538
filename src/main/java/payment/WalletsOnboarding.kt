package payment

/**
 * Each provider's onboarding is tracked separately; both start unfinished.
 */
data class WalletsOnboarding(
    val stripeOnboardingIsFinished: Boolean = false,
    val iyzicoOnboardingIsFinished: Boolean = false,
) {
    /** True once at least one provider's wallet is set up, so there is a balance to show. */
    val isOnboarded: Boolean get() = stripeOnboardingIsFinished || iyzicoOnboardingIsFinished
}
