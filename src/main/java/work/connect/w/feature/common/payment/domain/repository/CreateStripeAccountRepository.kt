package work.connect.w.feature.common.payment.domain.repository

import app.payment.model.CreateStripeAccountEntity

/**
 * Starts Stripe onboarding for the signed-in user and returns the account it created.
 */
interface CreateStripeAccountRepository {
    /**
     * The created account entity is the only result; there is no failure value.
     */
    suspend fun createStripeAccount(): CreateStripeAccountEntity
}
