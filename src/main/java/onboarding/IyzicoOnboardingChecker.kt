/*
 * Implements OnboardingChecker by returning the Iyzico repository's onBoardingIsFinished result
 * directly, with no mapping.
 */
package onboarding

import work.connect.w.feature.common.payment.domain.repository.IyzicoOnboardingRepository

class IyzicoOnboardingChecker(
    private val iyzicoOnboardingRepository: IyzicoOnboardingRepository
) : OnboardingChecker {
    override suspend fun isComplete() = iyzicoOnboardingRepository.onBoardingIsFinished()
}
