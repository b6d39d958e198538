/*
 * Maps each user configuration from the store to its Stripe payments flag for FlagSource callers.
 */
package work.connect.w.data.store.feature_config.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.user.store.UserStore
import profile.FlagSource

class DefaultPaymentsFeatureUseCase(
    private val repository: UserStore
) : FlagSource {

    /**
     * Reads the nested payments.stripe field.
     */
    override fun observeEnabled(): Flow<Boolean> = repository.observeUser().map { config ->
        config.payments.stripe
    }
}
