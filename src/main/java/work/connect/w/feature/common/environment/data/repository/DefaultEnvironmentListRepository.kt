package work.connect.w.feature.common.environment.data.repository

import app.environment.EnvironmentEntity
import repository.EnvironmentListRepository
import repository.SelectedEnvironmentRepository
import work.connect.w.feature.common.environment.data.model.EnvironmentModel

/**
 * Every entry gets its isSelected flag from a comparison of REST paths only.
 */
class DefaultEnvironmentListRepository(
    private val selectedEnvRepository: SelectedEnvironmentRepository
): EnvironmentListRepository {


    override suspend fun loadEnvironment(): List<EnvironmentEntity> {
        // A stored path that matches no enum entry leaves every entry unselected; with nothing
        // stored, PROD is marked.
        val currentEnv = selectedEnvRepository.getSelectedEnvironment()
        // The list follows enum declaration order, PROD first.
        return EnvironmentModel.values().map {
            EnvironmentEntity(
                envName = it.envName,
                path = it.path,
                socketPath = it.socketPath,
                deepLinkPath = it.deepLinkPath,
                isSelected = it.path == currentEnv,
            )
        }
    }
}
