package work.connect.w.feature.common.environment.domain.usecase

import app.environment.EnvironmentEntity
import repository.EnvironmentListRepository
import app.result2.Result2
import result.foldResult
import usecase.EnvironmentListUseCase

class DefaultEnvironmentListUseCase (
     private val environmentListRepository: EnvironmentListRepository
): EnvironmentListUseCase {

    /**
     * A failure in the repository call comes back inside the Result2 and is not thrown to the
     * caller.
     */
    override suspend fun loadEnvironment(): Result2<List<EnvironmentEntity>> {
        return foldResult {
            environmentListRepository.loadEnvironment()
        }
    }
}
