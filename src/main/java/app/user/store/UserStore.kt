/*
 * Declares user storage: a Flow to observe the user and a suspending save.
 */
package app.user.store

import feature.configuration.FeatureConfiguration
import kotlinx.coroutines.flow.Flow

interface UserStore {
    fun observeUser(): Flow<FeatureConfiguration>
    suspend fun saveUser(user: FeatureConfiguration)
}
