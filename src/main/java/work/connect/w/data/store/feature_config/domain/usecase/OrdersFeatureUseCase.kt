/*
 * Derives an orders availability flag from each user configuration the store emits.
 */
package work.connect.w.data.store.feature_config.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.user.store.UserStore

class OrdersFeatureUseCase(private val repository: UserStore) {

    /**
     * Every emission maps through, repeats included.
     */
    fun featureAvailable(): Flow<Boolean> = repository.observeUser().map { config ->
        config.order
    }
}
