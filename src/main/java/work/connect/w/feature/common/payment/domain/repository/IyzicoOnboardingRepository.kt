package work.connect.w.feature.common.payment.domain.repository

/**
 * Whether the signed-in user has finished Iyzico onboarding.
 */
interface IyzicoOnboardingRepository {
    /**
     * Only a Boolean: false covers both never started and unfinished.
     */
    suspend fun onBoardingIsFinished(): Boolean
}
