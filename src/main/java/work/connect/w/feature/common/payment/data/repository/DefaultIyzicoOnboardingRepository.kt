package work.connect.w.feature.common.payment.data.repository

import paymentdomain.IyzicoOnboardingRepository
import userstorage.UserDataStorage

/**
 * Reads the Iyzico flag from locally stored user data; no network call is made here.
 */
class DefaultIyzicoOnboardingRepository(
    private val userDataStorage: UserDataStorage,
) : IyzicoOnboardingRepository {

    override suspend fun onBoardingIsFinished(): Boolean =
        userDataStorage.onBoardingIsFinished().iyzicoOnboardingIsFinished
}
