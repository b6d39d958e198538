/*
 * Implements OnboardingStatusChecker, not OnboardingChecker, by returning the Stripe repository's
 * onBoardingIsFinished result unchanged.
 */
package onboarding

import work.connect.w.feature.common.payment.domain.repository.StripeOnboardingRepository

class StripeOnboardingChecker(private val stripeOnboardingRepository: StripeOnboardingRepository) : OnboardingStatusChecker {
    override suspend fun isComplete() = stripeOnboardingRepository.onBoardingIsFinished()
}
