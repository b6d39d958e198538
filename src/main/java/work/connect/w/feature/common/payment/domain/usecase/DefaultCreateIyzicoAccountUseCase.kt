/*
 * Submits Iyzico account creation as an onboarding step by passing the given entity to the
 * repository.
 */
package work.connect.w.feature.common.payment.domain.usecase

import app.payment.model.CreateIyzicoAccountEntity
import app.result2.Result2
import app.result2.foldResult
import onboarding.OnboardingStepSubmitter
import work.connect.w.feature.common.payment.domain.repository.CreateIyzicoAccountRepository

class DefaultCreateIyzicoAccountUseCase(
    private val createIyzicoAccountRepository: CreateIyzicoAccountRepository
) : OnboardingStepSubmitter {

    override suspend fun submit(
        entity: CreateIyzicoAccountEntity
    ): Result2<Unit> {
        // Any exception from the repository is caught here and turned into a Result2 by foldResult
        // instead of propagating.
        return runCatching {
            createIyzicoAccountRepository.createIyzicoAccount(entity)
        }.foldResult()
    }
}
