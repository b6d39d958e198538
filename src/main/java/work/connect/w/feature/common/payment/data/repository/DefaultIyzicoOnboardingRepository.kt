/*
 * Reports whether Iyzico onboarding is complete by reading a flag from the current user's data in
 * UserDataStorage, without making any HTTP call.
 */
package work.connect.w.feature.common.payment.data.repository

import work.connect.w.feature.common.payment.domain.repository.IyzicoOnboardingRepository
import storage.UserDataStorage

class DefaultIyzicoOnboardingRepository(
    private val userDataStorage: UserDataStorage,
) : IyzicoOnboardingRepository {

    override suspend fun onBoardingIsFinished(): Boolean =
        userDataStorage.currentUserData().iyzicoOnboardingIsFinished
}
