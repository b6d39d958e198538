package profile

import app.user.store.UserStore
import kotlinx.coroutines.flow.Flow
import work.connect.w.data.store.feature_config.domain.usecase.InboxFeatureAvailableFlow

/**
 * The inbox feature flag: emits the stored configuration's notification (inbox) flag.
 */
class RepositoryHolder(
    private val repository: UserStore,
) {
    fun featureAvailable(): Flow<Boolean> = InboxFeatureAvailableFlow(repository.observeUser())
}
