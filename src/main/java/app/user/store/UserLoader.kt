/*
 * Declares a suspending load that returns a FeatureConfiguration.
 */
package app.user.store

import feature.configuration.FeatureConfiguration

interface UserLoader {
    suspend fun load(): FeatureConfiguration
}
