package work.connect.w.feature.common.payment.domain.repository

import app.payment.model.CreateIyzicoAccountEntity

/**
 * Opens an Iyzico wallet for the signed-in user with the given account details.
 */
interface CreateIyzicoAccountRepository {
    /**
     * Returns Unit, so a caller can learn of a failure only through an exception.
     */
    suspend fun createIyzicoAccount(entity: CreateIyzicoAccountEntity)
}
