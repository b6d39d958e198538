/*
 * Exposes the environment list as a Result2 by running the repository's loadTimers inside
 * foldResult.
 */
package work.connect.w.feature.common.environment.domain.usecase

import app.environment.EnvironmentEntity
import app.timer.remote.TimerListSource as EnvironmentListRepository
import app.result2.Result2
import app.result2.foldResult
import app.data.source.ListDataSource as EnvironmentListUseCase

class DefaultEnvironmentListUseCase (
     private val environmentListRepository: EnvironmentListRepository
): EnvironmentListUseCase {

    /**
     * No caching: each call queries the repository again, which rereads the stored selection.
     */
    override suspend fun fetchList(): Result2<List<EnvironmentEntity>> {
        return foldResult {
            environmentListRepository.loadTimers()
        }
    }
}
