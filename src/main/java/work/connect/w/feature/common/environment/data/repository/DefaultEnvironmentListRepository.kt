/*
 * Builds the environment list by reading the stored API path once, then turning each
 * EnvironmentModel entry into an EnvironmentEntity and flagging the one whose path matches.
 */
package work.connect.w.feature.common.environment.data.repository

import app.environment.EnvironmentEntity
import app.timer.remote.TimerListSource as EnvironmentListRepository
import app.timer.remote.TimerRemoteSource as SelectedEnvironmentRepository
import work.connect.w.feature.common.environment.data.model.EnvironmentModel

class DefaultEnvironmentListRepository(
    private val selectedEnvRepository: SelectedEnvironmentRepository
): EnvironmentListRepository {


    override suspend fun loadTimers(): List<EnvironmentEntity> {
        // Only the API path decides selection; the stored socket and deep-link paths play no part.
        val currentEnv = selectedEnvRepository.getTimer()
        // Entries follow enum declaration order, and if the stored path equals none of them under
        // ==, every entity gets selected false.
        return EnvironmentModel.values().map {
            EnvironmentEntity(
                name = it.envName,
                path = it.path,
                socketPath = it.socketPath,
                deepLinkPath = it.deepLinkPath,
                selected = it.path == currentEnv,
            )
        }
    }
}
