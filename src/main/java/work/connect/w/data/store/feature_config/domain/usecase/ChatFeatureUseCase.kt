/*
 * Derives a chat availability flag from each user configuration the store emits.
 */
package work.connect.w.data.store.feature_config.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.user.store.UserStore

class ChatFeatureUseCase(private val repository: UserStore) {

    /**
     * Repeated flag values are not filtered out.
     */
    fun featureAvailable(): Flow<Boolean> = repository.observeUser().map { config ->
        config.chat
    }
}
