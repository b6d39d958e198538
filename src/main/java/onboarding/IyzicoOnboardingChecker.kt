package onboarding

import onboardingrepository.IyzicoOnboardingRepository

/**
 * Hands the completion check to the Iyzico repository.
 */
class IyzicoOnboardingChecker(
    private val iyzicoOnboardingRepository: IyzicoOnboardingRepository
) : OnboardingChecker {
    override suspend fun isComplete() = iyzicoOnboardingRepository.isComplete()
}
