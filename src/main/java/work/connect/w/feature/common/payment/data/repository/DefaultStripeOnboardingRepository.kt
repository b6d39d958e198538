/*
 * Reports whether Stripe onboarding is complete by reading the Stripe flag from the current user's
 * data in UserDataStorage, the same way as the Iyzico check.
 */
package work.connect.w.feature.common.payment.data.repository

import work.connect.w.feature.common.payment.domain.repository.StripeOnboardingRepository
import storage.UserDataStorage

class DefaultStripeOnboardingRepository(
    private val userDataStorage: UserDataStorage,
) : StripeOnboardingRepository {
    override suspend fun onBoardingIsFinished(): Boolean =
        userDataStorage.currentUserData().stripeOnboardingIsFinished
}
