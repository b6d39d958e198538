/*
 * Persists the feature configuration in a proto DataStore behind the UserStore interface:
 * observeUser streams each stored proto mapped to the domain model, and saveUser converts the
 * domain model back to proto.
 */
package work.connect.w.data.store.feature_config.data.repository

import androidx.datastore.core.DataStore
import conversion.toProto
import feature.configuration.FeatureConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import proto.FeatureConfigurationProto
import work.connect.w.data.store.feature_config.data.mapper.FeatureConfigurationProtoMapper
import app.user.store.UserStore

class ProtoFeatureConfigurationRepository(
    private val dataStore: DataStore<FeatureConfigurationProto>,
    private val mapper: FeatureConfigurationProtoMapper,
) : UserStore {

    override fun observeUser(): Flow<FeatureConfiguration> = dataStore.data.map { mapper.map(it) }

    override suspend fun saveUser(user: FeatureConfiguration) {
        // The transform ignores the current value, so the stored proto is replaced whole, and
        // observeUser collectors then receive the new value.
        dataStore.updateData { user.toProto(mapper) }
    }
}
