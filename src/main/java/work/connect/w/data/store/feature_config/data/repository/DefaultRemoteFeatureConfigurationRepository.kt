/*
 * Loads the feature configuration with one HTTP GET and maps the remote model to
 * FeatureConfiguration through the injected mapper, serving it as a UserLoader.
 */
package work.connect.w.data.store.feature_config.data.repository

import feature.configuration.FeatureConfiguration
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import mapping.mapWith
import app.featureconfig2.FeatureConfigurationMapper
import app.featureconfig2.FeatureConfigurationRemoteModel
import app.user.store.UserLoader

class DefaultRemoteFeatureConfigurationRepository(
    private val ktorHttpClient: HttpClient,
    private val mapper: FeatureConfigurationMapper,
) : UserLoader {
    override suspend fun load(): FeatureConfiguration {
        // Ktor deserializes the response body into the remote model, and any error from the
        // request or parsing propagates out of load.
        val result = ktorHttpClient.get<FeatureConfigurationRemoteModel>("/default-settings/public")
        return result.mapWith(mapper)
    }
}
